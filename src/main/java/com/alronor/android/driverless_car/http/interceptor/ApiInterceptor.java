/*
 * Stamps every outgoing request with app identity, version, device and credential headers, and
 * inspects each response to store a returned token and to replace the status message of server
 * errors. The two overrides share state through shared preferences. The token that
 * createResponseBuilder saves under the key "token" is the value that createRequestBuilder later
 * reads back into the Authorization header.
 */
package com.alronor.android.driverless_car.http.interceptor;

import android.content.Context;

import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.network.interceptor.BaseInterceptor;
import com.alronor.android.driverless_car.common.AppConsts;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加自定义Header
 */
public class ApiInterceptor extends BaseInterceptor {
    public ApiInterceptor(Context context) {
        super(context);
    }

    @Override
    public Request.Builder createRequestBuilder(Request request) {
        Request.Builder builder = request.newBuilder();
        builder.header("packageName", "com.alronor.android.driverless_car");
        builder.header("ver", AndroidUtils.getPackageInfo(context).versionName);
        builder.header("verCode", String.valueOf(AndroidUtils.getPackageInfo(context).versionCode));
        builder.header("type", "android");
        builder.header("deviceUUID", AndroidUtils.getDeviceId(context));
        // An empty string is sent when no token has been stored yet, such as before any response
        // has carried one.
        builder.header("Authorization", SharedPreferencesUtils.getString("token", ""));

        builder.header("channel", AppConsts.flavor);
        builder.header("deviceToken", SharedPreferencesUtils.getString("push_device_token", ""));

        return builder;
    }

    @Override
    public Response.Builder createResponseBuilder(Response response) {
        Response.Builder builder = response.newBuilder();


        // Any response with an Authorization header overwrites the stored token, so the next
        // request sends the newest value.
        if(response.headers().get("Authorization") != null) {
            //保存Token
            SharedPreferencesUtils.putString("token", response.headers().get("Authorization"));
        }

        if(response.code() == 500) {
            try {
                // peekBody reads at most 1024 * 1024 bytes without consuming the body, so later
                // readers still get the full response.
                String str = response.peekBody(1024 * 1024).string();
                JSONObject object = new JSONObject(str);
                // A body like {"msg":"timeout"} sets the message to timeout. A missing msg key or
                // a non-JSON body throws, which leaves the original message unchanged.
                String message = object.getString("msg");
                builder.message(message);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder;
    }
}
