/*
 * Converts sp and dp against the system display metrics, not a Context's, rounding by adding 0.5
 * and truncating: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.company.android.component.widget.internal;

import android.content.res.Resources;

/**
 * Unit conversions against the system display metrics.
 */
public final class Utils {

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int px2sp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
