/*
 * Widens a dialog's window to MATCH_PARENT by editing its layout attributes; the height and other
 * attributes are left as they were.
 */
package com.company.android.library.util;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * Makes the dialog's window as wide as the screen.
     */
    public static void setupWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window is left unchanged.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The edited params take effect only once they are passed back through setAttributes.
        window.setAttributes(params);
    }
}
