package com.lorritor.util;

import android.util.Log;

/** The SDK's log: android.util.Log under the SDK's tag unless a tag is given. */
public class ULog {
    private static final String TAG = "lorritor";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
