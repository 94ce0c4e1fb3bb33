/*
 * Builds a Retrofit instance and its OkHttp client from an HttpConfiguration. The configured
 * converter factories go first, then a Gson converter and an RxJava 2 call adapter. The client
 * adds interceptors in list order and uses the configured timeout in seconds for both read and
 * connect. Each call creates a new client with a new Cache on the same directory.
 */
package com.company.android.base.network;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http客户端创建辅助类
 */
public class HttpFactory {

    public static Retrofit createRetrofit(HttpConfiguration conf) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit asks converter factories in the order they were added, so the configured ones
        // take precedence over the Gson converter added last.
        for(Converter.Factory factory : conf.converterFactories) {
            builder.addConverterFactory(factory);
        }
        return builder.client(createOkHttpClient(conf))
                .baseUrl(conf.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static OkHttpClient createOkHttpClient(HttpConfiguration conf) {
        File cache = new File(conf.context.getCacheDir(), "HttpResponseCache");
        // The cache is 10 * 1024 * 1024 = 10,485,760 bytes, stored in the HttpResponseCache folder
        // under the app cache directory.
        Cache cacheFile = new Cache(cache, 10 * 1024 * 1024);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for(Interceptor interceptor : conf.interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.cache(cacheFile)
                .readTimeout(conf.timeout, TimeUnit.SECONDS)
                .connectTimeout(conf.timeout, TimeUnit.SECONDS)
                .build();
    }

}
