package com.alronor.android.driverless_car.util;

public class UnsignedUtil {

    /**
     * The byte read as unsigned, 0..255.
     */
    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }
}
