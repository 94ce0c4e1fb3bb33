/*
 * Writes messages to Logcat under one fixed tag. debug logs at debug level and only when the
 * application reports a debug build. log and logFormat always log at info level.
 */
package com.company.android.library.util;

import android.util.Log;

import com.company.android.library.CompanyApplication;

public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * Logged only in debug builds.
     */
    public static void debug(String message) {
        if (CompanyApplication.isDebug()) Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logFormat(String format, Object... args) {
        // String.format throws when the args do not fit the format, and then nothing is logged.
        log(String.format(format, args));
    }
}
