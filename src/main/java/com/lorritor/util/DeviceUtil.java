/*
 * Builds the request bodies and URLs the SDK sends, by merging caller JSON with app, device and
 * root-check fields. createRequest adds those fields at the top level and URL-encodes nearly every
 * value, then wraps the result with a Constants.getRequestUrl address in an HttpRequest.
 * createOCRRequest puts the same fields into a nested fp_info object, encodes only those, and
 * addresses the request with Constants.getOCRRequestUrl. putParams copies a subset into a plain
 * map. The single enum instance shares lazily cached app id and name, plus public risk and
 * device_info fields that callers set before building requests.
 */
package com.lorritor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.lorritor.HttpRequest;
import com.lorritor.NoProductResolver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备基础信息工具类
 */
public enum DeviceUtil {
    /**
     * Single enum constant, so the cached app id and name and the risk fields are shared by every
     * caller of DeviceUtil.INSTANCE.
     */
    INSTANCE;

    public Lock mLock = new ReentrantLock();
    public String mac_address;
    public String imsi;
    public String imei;
    public String machine_id;
    public String ssid;
    public String phone_number;
    /**
     * Map key under which putParams stores the transcode.
     */
    public static final String TRANSCODE = "transcode";
    public static final String IMEI = "imei_mob";
    public static final String IMSI = "imsi_mob";
    public static final String MACHINE = "id_machine";

    /**
     * The two values isRootSystem returns and caches.
     */
    public static final String kSystemRootStateEnable = "1";
    public static final String kSystemRootStateDisable = "0";

    /**
     * Copied into every request built by createRequest and createOCRRequest; while the field is
     * null, JSONObject.put removes the key instead of adding it.
     */
    public String divid_risk;

    public String checkid_risk;

    /**
     * An empty string means the check has not run yet; the first isRootSystem call replaces it
     * with one of the two state values for the rest of the process.
     */
    public static String systemRootState = "";

    /**
     * Stays a nested object in requests, because both encoding loops skip the device_info key.
     */
    public JSONObject device_info;

    public String app_id;
    public String app_name;

    /**
     * Lazily caches the package name of the first Context passed in; later contexts are not
     * consulted.
     */
    private String getAppId(Context context) {
        if (app_id == null) {
            app_id = context.getPackageName();
        }
        return app_id;
    }

    /**
     * Same lazy caching, for the application label read from the package manager.
     */
    private String getAppName(Context context) {
        if (app_name == null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            app_name = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
        }
        return app_name;
    }


    //是否Root判断
    public static String isRootSystem() {
        // A cached result returns at once; otherwise five directories are probed for an su file.
        // The first hit stores "1"; no hit, or any exception while probing, stores "0".
        if (!"".equals(systemRootState)) {
            return systemRootState;
        }
        File f;
        final String kSuSearchPaths[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                f = new File(kSuSearchPaths[i] + "su");
                if (f.exists()) {
                    systemRootState = kSystemRootStateEnable;
                    return systemRootState;
                }
            }
        } catch (Exception e) {
        }
        systemRootState = kSystemRootStateDisable;
        return systemRootState;
    }

    public HttpRequest createRequest(Context context, String json, String trancode, String url) throws JSONException {
        // json must be the text of a JSON object, otherwise JSONException is thrown; caller keys
        // with the same names as the fixed fields below get overwritten.
        JSONObject jo = new JSONObject(json);
        jo.put("transcode", trancode);
        jo.put("platform", "1");
        jo.put("noProduct", NoProductResolver.resolve(trancode));
        jo.put("flag_chnl", "1");
        jo.put("ver_sdk", Constants.VER_SDK);
        jo.put("manufacturer", android.os.Build.MANUFACTURER);
        jo.put("app_id", getAppId(context));
        jo.put("app_name", getAppName(context));
        jo.put("dri_name", android.os.Build.MODEL);
        jo.put("and_root", DeviceUtil.isRootSystem());
        jo.put("divid_risk", divid_risk);
        jo.put("checkid_risk", checkid_risk);
        jo.put("device_info", device_info);

        // Logged before encoding; the second log below shows the encoded form.
        ULog.i("DeviceUtil", "request json: " + jo);
        // Replaces each value with its UTF-8 URL-encoded string, for example app_name "My App"
        // becomes "My+App". optString first turns numbers and booleans into text, so after the
        // loop every key except the three skipped ones holds a string, and those three keep their
        // original type.
        Iterator<String> keys = jo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (!"timer_active".equals(key) && !"photo_active".equals(key) && !"device_info".equals(key)) {
                    jo.put(key, URLEncoder.encode(jo.optString(key, ""), "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String strRequest = jo.toString();
        ULog.i("strRequest: " + strRequest);
        // The url argument is a path, which Constants.getRequestUrl turns into the full address.
        String strURL = Constants.getRequestUrl(url);
        return new HttpRequest(strURL, strRequest);
    }

    public HttpRequest createOCRRequest(Context context, String json, String trancode, String url) throws JSONException {
        ULog.i("DeviceUtil", "驾驶证OCR参数");
        // Caller fields stay untouched at the top level; only the fixed device fields go into
        // fp_info and get encoded.
        JSONObject jo = new JSONObject(json);
        JSONObject fp_info = new JSONObject();
        fp_info.put("transcode", trancode);
        fp_info.put("platform", "1");
        fp_info.put("noProduct", NoProductResolver.resolve(trancode));
        fp_info.put("flag_chnl", "1");
        fp_info.put("ver_sdk", Constants.VER_SDK);
        fp_info.put("manufacturer", android.os.Build.MANUFACTURER);
        fp_info.put("app_id", getAppId(context));
        fp_info.put("app_name", getAppName(context));
        fp_info.put("dri_name", android.os.Build.MODEL);
        fp_info.put("and_root", DeviceUtil.isRootSystem());
        fp_info.put("divid_risk", divid_risk);
        fp_info.put("checkid_risk", checkid_risk);
        fp_info.put("device_info", device_info);

        ULog.i("DeviceUtil", "request json: " + fp_info);
        Iterator<String> keys = fp_info.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (!"timer_active".equals(key) && !"photo_active".equals(key) && !"device_info".equals(key)) {
                    fp_info.put(key, URLEncoder.encode(fp_info.optString(key, ""), "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Attached after encoding, so fp_info's own values are strings while device_info inside it
        // stays a nested object.
        jo.put("fp_info", fp_info);
        String strRequest = jo.toString();
        ULog.e("strRequest: " + strRequest);
        ULog.i("DeviceUtil", "strRequest: " + strRequest);
        // The OCR template is used here, so url fills its first slot instead of going through
        // getRequestUrl.
        String strURL = Constants.getOCRRequestUrl(url);
        return new HttpRequest(strURL, strRequest);
    }


    /**
     * Fills a plain map, not JSON: values are not URL-encoded, transcode is always
     * TRANSCODE_PHOTO_UP, and platform, noProduct, the risk fields and device_info are not added.
     */
    public void putParams(Map<String, String> params, Context context) {
        params.put(TRANSCODE, Constants.TRANSCODE_PHOTO_UP);
        params.put("flag_chnl", "1");              //渠道号
        params.put("ver_sdk", Constants.VER_SDK);  //SDK版本号
        params.put("manufacturer", Build.MANUFACTURER);//厂商
        params.put("app_id", getAppId(context));    //包名
        params.put("app_name", getAppName(context));
        params.put("dri_name", Build.MODEL);  //机型
        params.put("and_root", DeviceUtil.isRootSystem());  //是否root
    }

}
