package com.alronor.android.driverless_car.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive full screen for activities and dialogs. A dialog window is made not focusable before
 * it shows (prepareWindow), so showing it does not bring the system bars back; once its bars are
 * hidden, restoreWindow makes it focusable again.
 */
public class SystemBarUtil {

    public static void hideSystemBars(Window window) {
        if (window == null) return;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void prepareWindow(Window window) {
        if (window != null) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static void restoreWindow(Window window) {
        if (window != null) window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
