/*
 * Stand-in for com.youyi.yyviewsdklibrary's OnCancelListener, a listener of the YYSDK dialogs.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
