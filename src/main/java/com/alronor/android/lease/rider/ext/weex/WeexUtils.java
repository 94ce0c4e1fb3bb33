/*
 * Adds the fields every Weex page expects to a parameter map: the platform, device id, stored auth
 * token, lease base URL and the push token saved by UMengSDKHelper.register.
 */
package com.alronor.android.lease.rider.ext.weex;

import android.content.Context;

import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.alronor.android.lease.rider.common.AppConsts;

import java.util.HashMap;
import java.util.Map;

public class WeexUtils {

    public static Map<String, Object> buildParams(Context context, Map<String, Object> params) {
        // A null map is replaced with a new one. Otherwise the caller's map is changed in place
        // and returned, with these keys overwriting any existing values.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("type", "android");
        params.put("deviceId", AndroidUtils.getDeviceId(context));
        // A missing token is sent as an empty string rather than omitted.
        params.put("Authorization", SharedPreferencesUtils.getString("token", ""));
        params.put("baseUrl", AppConsts.leaseBaseUrl);
        params.put("deviceToken", SharedPreferencesUtils.getString("push_device_token", ""));
        return params;
    }

}
