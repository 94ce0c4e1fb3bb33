package com.alronor.android.lease.rider.ext.weex.module;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.library.model.SerializableMap;
import com.alronor.android.lease.rider.http.ApiHelper;
import com.alronor.android.lease.rider.router.Routes;
import com.alronor.android.lease.rider.util.CommonUtils;
import com.alronor.android.lease.rider.util.GuideUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXEventModule extends WXModule
{

    public static final String TAG = "WXEventModule";

    public static final String WEEX_SCHEME = "weex://";

    public static final String NATIVE_SCHEME = "native://";

    public static final String WEEX_ACTION = "com.company.android.intent.action.WEEX";

    public static final String WEEX_CATEGORY = "com.company.intent.category.WEEX";

    public static final int CAMERA_PERMISSION_REQUEST_CODE = 49;

    @JSMethod(uiThread = true)
    public void apiException(int httpCode, int errCode, String errMessage)
    {
        try {
            // A non-200 HTTP status is treated as a server error keyed by that status; with 200,
            // the business errCode decides.
            if (httpCode != 200) {
                ApiHelper.handleServerError(mWXSDKInstance.getContext(), String.valueOf(httpCode), errMessage);
            }
            else {
                ApiHelper.handleApiError(mWXSDKInstance.getContext(), String.valueOf(errCode), errMessage);
            }
        } catch (Exception e) {
            // Both handlers throw for codes they do not resolve with a dialog, so here the message
            // is only printed and the script gets no result.
            e.printStackTrace();
        }
    }

    @JSMethod(uiThread = true)
    public void fireNativeGlobalEvent(String eventName, JSCallback jsCallback)
    {
        Map<String, Object> mapParam = new HashMap<>();
        // The event always carries this same fixed payload, whatever the caller asked for.
        mapParam.put("eventParam", "value");
        mWXSDKInstance.fireGlobalEventCallback(eventName, mapParam);

        // 回调直接生效
        if (jsCallback != null) {
            Map<String, Object> mapResult = new HashMap<>();
            mapResult.put("complete", true);
            jsCallback.invoke(mapResult);
        }
    }

    @JSMethod(uiThread = true)
    public void gotoHome(HashMap<String, Object> extras)
    {
        CommonUtils.openMainTabWithoutScan(mWXSDKInstance.getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        }
    }

    @JSMethod(uiThread = true)
    public void openURL(String urlInfo, HashMap<String, Object> dataMap)
    {
        Log.d(TAG, "openURL: " + urlInfo);

        if (TextUtils.isEmpty(urlInfo)) {
            return;
        }

        Uri uri = Uri.parse(urlInfo);

        String schemeUri = uri.getScheme();

        // Only these two schemes are routed, and any other URL is ignored. A URL with no non-empty
        // entry in Routes.routeMap, which is matched on the full URL string, is ignored as well.
        if (urlInfo.startsWith(WEEX_SCHEME) || urlInfo.startsWith(NATIVE_SCHEME)) {
            if (!TextUtils.isEmpty(Routes.routeMap.get(urlInfo))) {
                if (handleActions(mWXSDKInstance.getContext(), urlInfo, dataMap)) {
                    return;
                }

                // The JS data reaches the target page as a SerializableMap under "extra_map", and
                // each entry also as its own string extra.
                if (dataMap == null) {
                    dataMap = new HashMap<>();
                }
                SerializableMap serializableMap = new SerializableMap(dataMap);

                Postcard postcard = ARouter.getInstance()
                    .build(Routes.routeMap.get(urlInfo))
                    .withSerializable("extra_map", serializableMap);
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    // Values become text through String.valueOf, so a null value arrives as the
                    // string "null".
                    postcard.withString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                postcard.navigation(mWXSDKInstance.getContext());
            }
        }
    }

    @JSMethod(uiThread = true)
    public void showPackageGuide(HashMap<String, Object> extras)
    {
        GuideUtil.initGuide(mWXSDKInstance.getContext());
    }

    private boolean handleActions(Context context, String urlInfo, HashMap<String, Object> dataMap)
    {
        /*
         * 绑定车辆
         */
        if (urlInfo.equals("native://binding_vehicle")) {
            CommonUtils.openMainTabWithScan(context, true);
            return true;
        }

        // 支付结算
        else if (urlInfo.equals("native://pay_settlement")) {

        }

        return false;
    }

}
