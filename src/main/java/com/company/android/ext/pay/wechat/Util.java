/*
 * Reads the WeChat app id from the manifest's application meta-data and broadcasts pay results
 * that only this app's package can receive.
 */
package com.company.android.ext.pay.wechat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class Util {

    public static String getAppId(Context context) {
        return getMetaDataString(context, "WX_APPID");
    }

    public static String getMetaDataString(@NonNull Context context, @NonNull String key) {

        // The value stays empty only when the package lookup throws; a missing or non-string key
        // makes Bundle.getString return null instead.
        String value = "";
        try {
            PackageManager manager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;

    }


    /**
     * WXPayActivity's own receiver listens for this action, so sending any status also finishes
     * that activity.
     */
    public static void sendPayResult(Context context, int status) {

        Intent intent = new Intent(Routes.ACTION_PAY_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(Routes.EXTRA_PAY_RESULT_STATUS, status);

        context.sendBroadcast(intent);
    }


}
