/*
 * Interceptor template that lets subclasses rebuild each request and response, while it applies
 * cache rules based on network availability. intercept gets a request builder from the subclass,
 * forces cache-only when offline and sends the request down the chain. It then gets a response
 * builder and rewrites its Cache-Control. Network state is checked separately for the request and
 * for the response.
 */
package com.company.android.base.network.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.company.android.base.network.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseInterceptor implements Interceptor {

    public Context context;

    public BaseInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Whatever this returns is built and sent down the chain in place of the incoming request.
     */
    public abstract Request.Builder createRequestBuilder(Request request);

    /**
     * Whatever this returns, after its cache headers are rewritten, is the response handed back up
     * the chain.
     */
    public abstract Response.Builder createResponseBuilder(Response response);

    public void addOfflineCacheControl(Request.Builder request) {
        if (!NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
            // FORCE_CACHE lets OkHttp answer only from its cache. If nothing usable is cached,
            // OkHttp returns a 504 response instead of touching the network.
            CacheControl cacheControl = CacheControl.FORCE_CACHE;
            request.cacheControl(cacheControl);
        }
    }

    public void setCacheHeaders(Response.Builder responseBuilder, CacheControl cacheControl) {
        responseBuilder.removeHeader("Pragma");
        if (NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
            // A request with no cache directives renders as an empty string, so it takes the
            // max-age=0 branch.
            if(cacheControl != null && !TextUtils.isEmpty(cacheControl.toString())) {
                responseBuilder.header("Cache-Control", cacheControl.toString());
            } else {
                int maxAge = 0;
                String cacheControlStr = "public, max-age=" + maxAge;// 在线时缓存立即过期
                responseBuilder.header("Cache-Control", cacheControlStr);
            }
        } else {
            // 60 * 60 = 3600 seconds of allowed staleness.
            int maxStale = 60 * 60;
            String cacheControlStr = "public, only-if-cached, max-stale=" + maxStale;// 离线时缓存保存1小时
            responseBuilder.header("Cache-Control", cacheControlStr);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = createRequestBuilder(originalRequest);
        addOfflineCacheControl(requestBuilder);
        Request request = requestBuilder.build();
        Response originalResponse = chain.proceed(request);
        Response.Builder responseBuilder = createResponseBuilder(originalResponse);
        // The rebuilt request supplies the cache control, but only the online branch of
        // setCacheHeaders uses it.
        setCacheHeaders(responseBuilder, request.cacheControl());
        return responseBuilder.build();
    }

}
