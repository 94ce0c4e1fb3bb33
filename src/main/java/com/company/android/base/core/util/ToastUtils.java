/*
 * Funnels every show variant into toast(), which calls Toast.makeText at once on the main thread
 * or posts it there from any other thread. The string and resource variants use the application
 * instance. Only showLong gives a long toast; all the others are short.
 */
package com.company.android.base.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.company.android.base.core.BaseApplication;

/**
 * Toasts on the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    private static void toast(Context context, String message, int duration) {
        // Captures the arguments so the same code serves both the direct path and the posted path.
        Runnable toast = () -> Toast.makeText(context, message, duration).show();
        // A thread without a looper has a null myLooper and so takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void show(String message) {
        show(BaseApplication.getInstance(), message);
    }

    public static void show(int resId) {
        // resId must name a string resource; getString throws otherwise.
        show(BaseApplication.getInstance().getString(resId));
    }

    public static void showLong(String message) {
        toast(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }
}
