/*
 * Keeps the running Application in a static field for global access and registers ActivityStacks'
 * lifecycle callbacks at start-up.
 */
package com.company.android.base.core;

import android.app.Application;

import com.company.android.base.core.common.ActivityStacks;

public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStacks.CALLBACKS);
    }
}
