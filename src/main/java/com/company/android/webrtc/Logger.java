/*
 * Static log helper over android.util.Log: logDebug and logError do nothing until setEnabled(true)
 * is called. Otherwise they prefix the formatted message with caller info, which getCallerInfo
 * finds by walking the current stack only after setStackTraceEnabled(true). The tag and both flags
 * are static and shared across the process.
 */
package com.company.android.webrtc;

import android.util.Log;

public class Logger {

    // 日志标识
    public static String tag = "WebRTC";
    public static boolean enabled = false;
    public static boolean stackTraceEnabled = false;

    /**
     * 设置是否启用日志输出
     *
     * @param flag 是否启用
     */
    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static void setStackTraceEnabled(boolean flag) {
        stackTraceEnabled = flag;
    }

    public static String formatMessage(String format, Object... args) {
        StringBuilder message = new StringBuilder();
        try {
            // A format that does not fit its arguments, such as "%d" with a String, throws; the
            // fixed text is logged instead so a bad format does not reach the caller.
            message.append(String.format(format, args));
        } catch (Exception e) {
            message.append("log message format is error");
        }
        return message.toString();
    }

    /**
     * 打印Debug日志
     *
     * @param format 自定义日志信息
     * @param args   自定义日志参数
     */
    public static void logDebug(String format, Object... args) {
        if (enabled) {
            String message = getCallerInfo() + formatMessage(format, args);
            Log.d(tag, message);
        }
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void logError(String format, Object... args) {
        if (enabled) {
            String message = getCallerInfo() + formatMessage(format, args);
            Log.e(tag, message);
        }
    }

    /**
     * 获取调用函数信息，如：[Thread.main:MainActivity:76] - 
     */
    public static String getCallerInfo() {

        // 是否启用调用方法信息
        if (!stackTraceEnabled) {
            return "";
        }

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements == null) return "";
        // The first frame that passes the filter is the code that called logDebug or logError,
        // because the getStackTrace frame and this class's own frames are skipped.
        for (StackTraceElement element : stackTraceElements) {

            // 过滤：native方法，java线程，Logger类
            if (element.isNativeMethod()
                    || element.getClassName().equals(Thread.class.getName())
                    || (element.getClassName() != null && element.getClassName().contains(Logger.class.getSimpleName()))) {
                continue;
            }

            long threadId = Thread.currentThread().getId();
            String threadName = Thread.currentThread().getName();
            String fileName = element.getFileName();
            String className = getSimpleClassName(element.getClassName());
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();

            return "[Thread." + threadName + ":" + className + ":" + lineNumber + "] - ";
        }
        return "";
    }

    public static String getSimpleClassName(String className) {
        int lastIndex = className.lastIndexOf(".");
        // Keeps the text after the last dot: "com.example.Foo$Bar" gives "Foo$Bar", and a name
        // with no dot is returned unchanged.
        return lastIndex != -1 ? className.substring(lastIndex + 1) : className;
    }
}
