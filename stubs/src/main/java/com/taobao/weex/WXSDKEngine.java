// Stand-in for Weex (com.taobao.weex), not served on Maven Central (a whole JS engine). This plain stand-in
// keeps the configuration and the registered module classes, which WXSDKInstance.callModuleMethod calls for a page.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    private static InitConfig sConfig;

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        sConfig = config;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleClass == null) return false;
        MODULES.put(moduleName, moduleClass);
        return true;
    }
}
