/*
 * Shows a one-button information dialog, built either from plain strings or from string resource
 * ids. Both versions create the same non-cancelable dialog, whose OK button has no handler.
 */
package com.alronor.android.lease.rider.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alronor.android.lease.rider.R;

public class DialogUtil {

    public static void showMessageDialog(Context context, String title, String message) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        dialog.message(null, message, null);
        dialog.positiveButton(Integer.valueOf(R.string.ok), null, null);
        // Because the dialog is not cancelable, the back key and outside touches leave it open,
        // and only OK closes it.
        dialog.cancelable(false);
        dialog.show();
    }

    public static void showMessageDialogRes(Context context, int title, int message) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(title), null);
        dialog.message(Integer.valueOf(message), null, null);
        dialog.positiveButton(Integer.valueOf(R.string.ok), null, null);
        dialog.cancelable(false);
        dialog.show();
    }
}
