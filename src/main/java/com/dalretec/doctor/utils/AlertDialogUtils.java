/*
 * Builds and shows a MaterialDialog from optional parts: each title, content, label or callback is
 * applied only when it is non-empty or non-null, so callers leave out whatever they do not need.
 * Button callbacks are adapted to the small ClickCallback interface, which receives only the
 * dialog.
 */
package com.dalretec.doctor.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class AlertDialogUtils {

    public static void showDialog(Context context,
                                  String title,
                                  String content,
                                  String confirmLabel,
                                  ClickCallback confirmListener) {
        // Passing null for both cancel arguments adds no negative text and no negative callback,
        // giving a single-button dialog.
        showDialog(context, title, content, confirmLabel, confirmListener, null, null);
    }

    public static void showDialog(Context context,
                                  String title,
                                  String content,
                                  String confirmLabel,
                                  final ClickCallback confirmListener,
                                  String cancelLabel,
                                  final ClickCallback cancelListener) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.content(content);
        }
        if (!TextUtils.isEmpty(confirmLabel)) {
            builder.positiveText(confirmLabel);
        }
        if (confirmListener != null) {
            // Wraps the callback so callers get the dialog without the library's DialogAction
            // argument.
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    confirmListener.onClick(dialog);
                }
            });
        }
        if (!TextUtils.isEmpty(cancelLabel)) {
            builder.negativeText(cancelLabel);
        }
        if (cancelListener != null) {
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    cancelListener.onClick(dialog);
                }
            });
        }
        // show() builds and displays the dialog at once; nothing is returned, so a caller reaches
        // the dialog only through the instance passed to its callback.
        builder.show();
    }

    public interface ClickCallback {
        void onClick(Dialog d);
    }
}
