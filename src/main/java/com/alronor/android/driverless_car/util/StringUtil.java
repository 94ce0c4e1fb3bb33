package com.alronor.android.driverless_car.util;

/**
 * Number parsing for string fields of server models: null, blank or malformed text gives 0.
 */
public class StringUtil {

    public static long parseLongOrZero(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double parseDoubleOrZero(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0D;
        }
    }

    public static float parseFloatOrZero(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0F;
        }
    }
}
