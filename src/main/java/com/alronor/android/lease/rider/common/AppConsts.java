/*
 * Picks the server endpoints for one named environment out of four lookup tables (lease, api, face
 * callback, websocket), each keyed by dev, test, preview and prod. The static block fixes the
 * environment to prod and copies the matching entry of each table into the current-URL fields,
 * using the dev entry when the name is not a key. setEnvironment can later switch all four at once
 * and then calls HttpManager.initBaseUrls. ProductFlavors holds build-flavor switches that all
 * reduce to one substring test.
 */
package com.alronor.android.lease.rider.common;

import com.alronor.android.lease.rider.http.HttpManager;

import java.util.HashMap;

public class AppConsts {
    /**
     * Keys must stay identical across the four maps, since each environment name is looked up in
     * every one of them.
     */
    public static final HashMap<String, String> leaseUrls;
    public static final HashMap<String, String> apiUrls;
    public static final HashMap<String, String> faceCallbackUrls;
    public static final HashMap<String, String> websocketUrls;
    /**
     * Current environment name; setEnvironment changes it and refreshes the four URL fields with
     * it.
     */
    public static String environment;
    public static String leaseBaseUrl;
    public static String apiBaseUrl;
    public static String faceCallbackUrl;
    public static String websocketUrl;

    static {
        leaseUrls = new HashMap<String, String>() {{
            put("dev", "https://lease.dev.service.example/");
            put("test", "https://lease.tes.service.example/");
            put("preview", "https://lease.rls.service.example/");
            put("prod", "https://lease.service.example/");
        }};
        apiUrls = new HashMap<String, String>() {{
            put("dev", "https://api.dev.service.example/api/");
            put("test", "https://api.tes.service.example/api/");
            put("preview", "https://api.rls.service.example/api/");
            put("prod", "https://api.service.example/api/");
        }};
        faceCallbackUrls = new HashMap<String, String>() {{
            put("dev", "https://transform.dev.service.example/udcredit/callback/faceIdentification");
            put("test", "https://transform.tes.service.example/udcredit/callback/faceIdentification");
            put("preview", "https://transform.rls.service.example/udcredit/callback/faceIdentification");
            put("prod", "https://transform.service.example/udcredit/callback/faceIdentification");
        }};
        websocketUrls = new HashMap<String, String>() {{
            put("dev", "wss://zuul2.dev.service.example/api/vehicle/websocket/vehicleLockResult");
            put("test", "wss://zuul2.tes.service.example/api/vehicle/websocket/vehicleLockResult");
            put("preview", "wss://zuul2.rls.service.example/api/vehicle/websocket/vehicleLockResult");
            put("prod", "wss://zuul2.service.example/api/vehicle/websocket/vehicleLockResult");
        }};

        // Lower-casing lets the lookups below match the lowercase keys; prod is a key, so every
        // URL comes from its prod entry.
        environment = "prod".toLowerCase();
        // Each URL falls back to the dev entry when the environment name is not a key, e.g. a name
        // of staging would yield the dev lease URL.
        leaseBaseUrl = leaseUrls.containsKey(environment) ? leaseUrls.get(environment) : leaseUrls.get("dev");
        apiBaseUrl = apiUrls.containsKey(environment) ? apiUrls.get(environment) : apiUrls.get("dev");
        faceCallbackUrl = faceCallbackUrls.containsKey(environment) ? faceCallbackUrls.get(environment) : faceCallbackUrls.get("dev");
        websocketUrl = websocketUrls.containsKey(environment) ? websocketUrls.get(environment) : websocketUrls.get("dev");
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * Unlike the static block there is no dev fallback: HashMap.get returns null for a name
     * missing from a map, so an unknown value sets all four URLs to null. initBaseUrls is called
     * only after every field is assigned.
     */
    public static void setEnvironment(String value) {
        environment = value;
        leaseBaseUrl = leaseUrls.get(environment);
        apiBaseUrl = apiUrls.get(environment);
        faceCallbackUrl = faceCallbackUrls.get(environment);
        websocketUrl = websocketUrls.get(environment);
        HttpManager.getInstance().initBaseUrls();
    }

    /**
     * Calling equals on the literal keeps this false, not throwing, when environment is null.
     */
    public static boolean isProduction() {
        return "prod".equals(environment);
    }

    public static class ProductFlavors {
        /**
         * Both flavor values are mutable, so the checks below depend on their values at call time.
         */
        public static String sfFlavor = "sf";
        public static String xbgtFlavor = "xbgt";

        /**
         * Tests whether the word official contains the flavor value; with the value sf this is
         * false, and with xbgt the check below is false too.
         */
        public static boolean isSfOfficial() {
            return "official".contains(sfFlavor);
        }

        public static boolean isXbgtOfficial() {
            return "official".contains(xbgtFlavor);
        }

        /**
         * The sf and xbgt official builds are the branded ones; the plain rider build is neither.
         */
        public static boolean isOfficialFlavor() {
            return isSfOfficial() || isXbgtOfficial();
        }

        /**
         * This and the next two methods return isOfficialFlavor unchanged, so with the flavor
         * values as declared each of them is false.
         */
        public static boolean isWhiteLabel() {
            return isOfficialFlavor();
        }

        public static boolean isSimplifiedFlavor() {
            return isOfficialFlavor();
        }

        public static boolean isLiteProfileFlavor() {
            return isOfficialFlavor();
        }

        /**
         * The grey-title, light-title-bar and light-theme checks all route through this one, so
         * changing it changes all three.
         */
        public static boolean useGreyTitleStyle() {
            return isOfficialFlavor();
        }

        public static boolean isGreyTitleFlavor() {
            return useGreyTitleStyle();
        }

        public static boolean isLightTitleBar() {
            return useGreyTitleStyle();
        }

        public static boolean isLightTheme() {
            return useGreyTitleStyle();
        }
    }
}
