package com.alronor.android.driverless_car.util;

import android.os.SystemClock;
import android.view.View;

public class AntiShakeUtils {
    public static final long INTERVAL_MS = 500;
    private static int lastViewId = View.NO_ID;
    private static long lastClickTime;

    /**
     * True when the same view was clicked less than INTERVAL_MS ago; a click on another view is
     * never a fast click.
     */
    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view.getId() == lastViewId && now - lastClickTime < INTERVAL_MS;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }
}
