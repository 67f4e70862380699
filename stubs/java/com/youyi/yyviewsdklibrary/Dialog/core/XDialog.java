/*
 * Stand-in for com.youyi.yyviewsdklibrary's XDialog: a plain dialog that YYSDK.showDefine hands back.
 */
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;

public class XDialog extends Dialog {

    public XDialog(Context context) {
        super(context);
    }
}
