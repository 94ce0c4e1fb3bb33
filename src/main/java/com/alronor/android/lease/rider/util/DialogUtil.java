package com.alronor.android.lease.rider.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alronor.android.lease.rider.R;

public class DialogUtil {

    /**
     * A single OK-button message dialog built from plain strings.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.h());
        dialog.a(null, title);
        dialog.a(null, message, null);
        dialog.c(Integer.valueOf(R.string.ok), null, null);
        dialog.a(false);
        dialog.show();
    }

    /**
     * Same dialog, but title and message are string resource ids and must resolve.
     */
    public static void showMessageDialogRes(Context context, int title, int message) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.h());
        dialog.a(Integer.valueOf(title), null);
        dialog.a(Integer.valueOf(message), null, null);
        dialog.c(Integer.valueOf(R.string.ok), null, null);
        dialog.a(false);
        dialog.show();
    }
}
