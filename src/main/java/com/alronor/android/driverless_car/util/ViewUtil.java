package com.alronor.android.driverless_car.util;

import android.view.HapticFeedbackConstants;
import android.view.View;

public class ViewUtil {

    /**
     * A short vibration for a tap, even when the system touch feedback setting is off.
     */
    public static void performHaptic(View view) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }
}
