/*
 * Chooses the backend environment and holds its four endpoints: REST API, device-class HTTP, TCP
 * and WebSocket. init reads the ENV and FLAVOR values from the manifest meta-data and takes each
 * endpoint from its map, falling back to dev. switchEnv changes currentEnv and the endpoints at
 * runtime and then reinitialises HttpManager. env keeps the launch value, so isProd reports the
 * build's environment, not the one switched to.
 */
package com.alronor.android.driverless_car.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alronor.android.driverless_car.http.HttpManager;

import java.util.HashMap;

public class AppConsts {
    //平台类别
    public static final String ENV_PROD = "prod";
    public static final String ENV_PRE = "preview";
    public static final String ENV_TEST = "test";
    public static final String ENV_DEV = "dev";

    public static String apiUrl;
    public static String deviceClassUrl;
    public static String tcpUrl;
    public static String wsUrl;

    // 渠道
    public static String flavor;

    /**
     * currentEnv changes with switchEnv, while env is set only by init.
     */
    public static String currentEnv;//当前环境
    public static String env;//发布环境

    //发布环境
    public static final HashMap<String, String> apiUrls = new HashMap<String, String>() {{
        put(ENV_DEV, "https://api.dev.vendor.example/api/");
        put(ENV_TEST, "https://api.tes.vendor.example/api/");
        put(ENV_PRE, "https://api.rls.vendor.example/api/");
        put(ENV_PROD, "https://api.vendor.example/api/");
    }};
    /**
     * Each map is an anonymous HashMap subclass whose instance initializer adds one entry per
     * ENV_* key.
     */
    public static final HashMap<String, String> deviceClassUrls = new HashMap<String, String>() {{
        put(ENV_DEV, "https://deviceclass.dev.vendor.example/");
        put(ENV_TEST, "https://deviceclass.tes.vendor.example/");
        put(ENV_PRE, "https://deviceclass.rls.vendor.example/");
        put(ENV_PROD, "https://deviceclass.vendor.example/");
    }};
    public static final HashMap<String, String> tcpUrls = new HashMap<String, String>() {{
        put(ENV_DEV, "tcp://dclass-car.dev.vendor.example");
        put(ENV_TEST, "tcp://dclass-car.tes.vendor.example");
        put(ENV_PRE, "tcp://dclass-car.rls.vendor.example");
        put(ENV_PROD, "tcp://dclass-car.vendor.example");
    }};
    public static final HashMap<String, String> wsUrls = new HashMap<String, String>() {{
        put(ENV_DEV, "ws://deviceclass.dev.vendor.example:8764/webSocket");
        put(ENV_TEST, "ws://deviceclass.tes.vendor.example:8764/webSocket");
        put(ENV_PRE, "ws://deviceclass.rls.vendor.example:8764/webSocket");
        put(ENV_PROD, "wss://deviceclass.vendor.example:8764/webSocket");
    }};


    /**
     * All four endpoint fields stay null until this runs, so it must come before anything reads
     * them.
     */
    public static void init(Context context) {
        //默认使用dev
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing ENV gives null, and containsKey(null) is false, so dev is used. An unknown
            // value such as "staging" also falls back to dev.
            env = currentEnv = ai.metaData.getString("ENV");
            flavor = ai.metaData.getString("FLAVOR");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        apiUrl = apiUrls.containsKey(currentEnv) ? apiUrls.get(currentEnv) : apiUrls.get(ENV_DEV);
        deviceClassUrl = deviceClassUrls.containsKey(currentEnv) ? deviceClassUrls.get(currentEnv) : deviceClassUrls.get(ENV_DEV);
        tcpUrl = tcpUrls.containsKey(currentEnv) ? tcpUrls.get(currentEnv) : tcpUrls.get(ENV_DEV);
        wsUrl = wsUrls.containsKey(currentEnv) ? wsUrls.get(currentEnv) : wsUrls.get(ENV_DEV);
    }

    /**
     * Compares the launch-time env, not currentEnv.
     */
    public static boolean isProd() {
        return AppConsts.ENV_PROD.equals(env);
    }

    /**
     * There is no dev fallback here: any key other than the four ENV_* values leaves all four URLs
     * null.
     */
    public static void switchEnv(String newEnv) {
        AppConsts.currentEnv = newEnv;
        apiUrl = apiUrls.get(newEnv);
        deviceClassUrl = deviceClassUrls.get(newEnv);
        tcpUrl = tcpUrls.get(newEnv);
        wsUrl = wsUrls.get(newEnv);
        // Runs after the four URLs are assigned, so anything initAll reads from these fields sees
        // the new environment.
        HttpManager.getManager().initAll();
    }
}
