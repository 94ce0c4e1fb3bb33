/*
 * Adds app, device and session headers to requests built through createRequestBuilder. On
 * responses, it saves any returned Authorization token and replaces the message of a 500 response
 * with the body's msg field. The saved token is read back as the Authorization header on later
 * requests, so both hooks share it through SharedPreferencesUtils.
 */
package com.alronor.android.lease.rider.http.interceptor;

import android.content.Context;

import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.network.interceptor.BaseInterceptor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiInterceptor extends BaseInterceptor {
    public ApiInterceptor(Context context) {
        super(context);
    }

    @Override
    public Request.Builder createRequestBuilder(Request request) {
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing value under the same name, so these override whatever the
        // caller set.
        builder.header("packageName", context.getPackageName());
        builder.header("ver", AndroidUtils.getPackageInfo(context).versionName);
        builder.header("type", "android");
        builder.header("deviceUUID", AndroidUtils.getDeviceId(context));
        // Sends an empty string until a response has supplied a token.
        builder.header("Authorization", SharedPreferencesUtils.getString("token", ""));
        builder.header("channel", "official");
        builder.header("deviceToken", SharedPreferencesUtils.getString("push_device_token", ""));
        return builder;
    }

    @Override
    public Response.Builder createResponseBuilder(Response response) {
        Response.Builder builder = response.newBuilder();
        //保存token
        if (response.headers().get("Authorization") != null) {
            // Every response that carries Authorization overwrites the saved token, so the latest
            // one wins.
            SharedPreferencesUtils.putString("token", response.headers().get("Authorization"));
        }
        //处理接口返回500
        if (response.code() == 500) {
            try {
                // peekBody copies at most 1 MiB without consuming the body, so later readers still
                // get it whole; a non-JSON body or a missing msg key throws and leaves the message
                // unchanged.
                String body = response.peekBody(1024 * 1024).string();
                JSONObject jsonObj = new JSONObject(body);
                String msg = jsonObj.getString("msg");
                builder.message(msg);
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
