/*
 * Copies the subclass's build flag at startup, then installs the crash handler and configures
 * Umeng in that order, and clears the RxBus singleton on termination.
 */
package com.company.android.library;

import com.company.android.base.core.BaseApplication;
import com.company.android.base.eventbus.RxBus;
import com.company.android.library.common.CrashHandler;
import com.umeng.commonsdk.UMConfigure;

public abstract class CompanyApplication extends BaseApplication {


    /**
     * Stays false until onCreate copies isDebugBuild into it.
     */
    public static boolean debug = false;

    public static boolean isDebug(){
        return debug;
    }


    public final void initCrashHandler(){
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }

    public void initUmeng(){
        //初始化umeng相关配置
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE, "");
        // Logging follows the debug flag; encryption is on outside debug builds.
        UMConfigure.setLogEnabled(isDebug());
        UMConfigure.setEncryptEnabled(!isDebug());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so initUmeng sees the real flag when it chooses logging and encryption.
        debug = isDebugBuild();
        initCrashHandler();
        initUmeng();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        RxBus.getInstance().clear();
    }

    /**
     * Subclasses report their build type here; onCreate reads it once.
     */
    public abstract boolean isDebugBuild();

}
