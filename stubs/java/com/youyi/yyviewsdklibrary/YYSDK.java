/*
 * Stand-in for com.youyi.yyviewsdklibrary's YYSDK, a UI library that no registry serves: toasts and
 * dialogs built on plain android.app widgets, with only the members the app calls.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

public class YYSDK {

    public enum YToastEnum {err, warn, success}

    private static final YYSDK instance = new YYSDK();
    private static Context appContext;

    public static YYSDK getInstance() {
        return instance;
    }

    /** The application hands its context at start, for the toasts. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** A dialog whose confirm and cancel buttons carry the given words; showCancel false leaves out the cancel button. */
    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean cancelable, boolean showCancel, final OnConfirmListener onConfirm, final OnCancelListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.onConfirm());
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> onCancel.onCancel());
        }
        builder.show();
    }

    /** A list at the bottom of the screen; a pick answers with its index and text. */
    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (d, which) -> listener.onSelect(which, items[which])).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /** Inflates the layout into a dialog and hands both back to the caller. */
    public void showDefine(Context context, boolean cancelable, boolean cancelOutside, int layoutId, OnViewBack back) {
        XDialog dialog = new XDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
        back.result(dialog, view);
    }

    /** Shows the image at path over the whole screen; a tap closes it when cancelable. */
    public void showBigImg(Context context, ImageView from, String path, boolean cancelable) {
        final XDialog dialog = new XDialog(context);
        ImageView img = new ImageView(context);
        dialog.setContentView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(cancelable);
        if (cancelable) {
            img.setOnClickListener(v -> dialog.dismiss());
        }
        Glide.with(context).load(path).into(img);
        dialog.show();
    }
}
