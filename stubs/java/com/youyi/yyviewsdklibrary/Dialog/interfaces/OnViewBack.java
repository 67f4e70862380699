/*
 * Stand-in for com.youyi.yyviewsdklibrary's OnViewBack, a listener of the YYSDK dialogs.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog dialog, View view);
}
