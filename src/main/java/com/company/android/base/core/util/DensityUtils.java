package com.company.android.base.core.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {

    /**
     * Uses the system display metrics, so no Context is needed.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * A font size in sp to pixels.
     */
    public static int toPx(Context context, int size) {
        return sp2px(context, size);
    }
}
