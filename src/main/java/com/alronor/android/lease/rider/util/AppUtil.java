/*
 * Holds two app-wide helpers: a double-back-press exit check driven by a shared static timestamp,
 * and a dialog that sends the user to the app's system settings to grant a permission.
 */
package com.alronor.android.lease.rider.util;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.company.android.base.core.util.PermissionCompatUtils;
import com.company.android.base.core.util.ToastUtils;
import com.alronor.android.lease.rider.R;

public class AppUtil {
    public static long lastBackPressTime = 0;

    /**
     * Returns true only within 2000 ms of the last press that returned false; that press records
     * the time and shows the exit hint. For example, presses at 0 and 1500 ms give false then
     * true, while presses at 0 and 2500 ms both give false.
     */
    public static boolean isDoubleBackExit() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.show(R.string.exit_app);
            return false;
        } else {
            return true;
        }
    }

    public static void showPermissionTipDialog(Activity activity, String permissionTip, boolean isFinish) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(R.string.tips), null);
        dialog.message(null, permissionTip, null);
        dialog.positiveButton(null, "去设置", materialDialog -> {
            PermissionCompatUtils permissionCompatUtils = new PermissionCompatUtils(activity);
            permissionCompatUtils.openAppSettings();
            materialDialog.dismiss();
            return null;
        });
        dialog.negativeButton(Integer.valueOf(R.string.cancel), null, materialDialog -> {
            // When isFinish is set, cancelling also closes the calling activity.
            if (isFinish) {
                activity.finish();
            }
            materialDialog.dismiss();
            return null;
        });
        dialog.cancelOnTouchOutside(false);
        // Auto-dismiss is off, so each button handler dismisses the dialog itself.
        dialog.noAutoDismiss();
        dialog.show();
    }

}
