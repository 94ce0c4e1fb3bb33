/*
 * Every method is static and shares the public tag, enabled and stackTraceEnabled fields. Both log
 * calls format the message through format and prefix it with callerInfo, and neither does any
 * formatting while logging is off.
 */
package com.alronor.android.driverless_car.util;

import android.util.Log;

/**
 * Module log switch: nothing is printed until setEnabled(true). With the stack trace switch on,
 * each line starts with the calling thread, class and line.
 */
public class Logger {
    public static String tag = "DWLOG";
    public static boolean enabled;
    public static boolean stackTraceEnabled;

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static void setStackTraceEnabled(boolean flag) {
        stackTraceEnabled = flag;
    }

    public static void logDebug(String format, Object... args) {
        if (enabled) Log.d(tag, callerInfo() + format(format, args));
    }

    public static void logError(String format, Object... args) {
        if (enabled) Log.e(tag, callerInfo() + format(format, args));
    }

    static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            // A format string that does not match its arguments, such as "%d" with a String,
            // yields this fixed text instead of throwing.
            return "log message format is error";
        }
    }

    static String callerInfo() {
        if (!stackTraceEnabled) return "";
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            String cls = e.getClassName();
            // Native frames and frames of Thread and Logger are skipped, so the first frame left
            // is the caller, printed like "[Thread.main:LoginActivity:42] - " with the package cut
            // off at the last dot.
            if (e.isNativeMethod() || cls.equals(Thread.class.getName()) || cls.equals(Logger.class.getName())) continue;
            return "[Thread." + Thread.currentThread().getName() + ":" + cls.substring(cls.lastIndexOf('.') + 1)
                    + ":" + e.getLineNumber() + "] - ";
        }
        return "";
    }
}
