/*
 * Stand-in for com.youyi.yyviewsdklibrary's OnSelectListener, a listener of the YYSDK dialogs.
 */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
