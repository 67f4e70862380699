/*
 * Stand-in for com.youyi.yyviewsdklibrary's OnConfirmListener, a listener of the YYSDK dialogs.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
