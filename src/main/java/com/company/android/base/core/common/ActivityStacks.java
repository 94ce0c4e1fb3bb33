/*
 * Tracks the app's live activities in creation order: the lifecycle callbacks add each activity
 * when it is created and remove it when it is destroyed, and the static methods read or finish
 * from that list. Finishing does not remove an activity at once; it leaves the list only when its
 * onActivityDestroyed callback runs.
 */
package com.company.android.base.core.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's activities in creation order, fed by CALLBACKS (registered by BaseApplication).
 */
public class ActivityStacks {

    /**
     * Copy-on-write, so the loops below walk a snapshot and are not disturbed when callbacks add
     * or remove activities in the meantime.
     */
    private static final List<Activity> STACK = new CopyOnWriteArrayList<>();

    public static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            STACK.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            STACK.remove(activity);
        }
    };

    /**
     * The most recently created activity still alive, or null.
     */
    public static Activity getTopActivity() {
        // The last element is the newest creation, not necessarily the activity in front.
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    public static int countOf(Class<? extends Activity> cls) {
        int count = 0;
        for (Activity activity : STACK) {
            // Exact class match, so subclasses of cls are not counted here, and the same holds in
            // finishByClass and finishExcept.
            if (activity.getClass() == cls) count++;
        }
        return count;
    }

    public static void finishByClass(Class<? extends Activity> cls) {
        for (Activity activity : STACK) {
            if (activity.getClass() == cls) activity.finish();
        }
    }

    public static void finishExcept(Class<? extends Activity> cls) {
        for (Activity activity : STACK) {
            if (activity.getClass() != cls) activity.finish();
        }
    }

    public static void exitApp() {
        for (Activity activity : STACK) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity, then kills the process.
     */
    public static void exitProcess(int status) {
        exitApp();
        Process.killProcess(Process.myPid());
        System.exit(status);
    }
}
