/*
 * Holds the settings for building an HTTP client: an Android context, base URL, timeout in
 * seconds, interceptors and converter factories. A Builder collects them, and build() rejects a
 * null or empty base URL before the private constructor reads each value back through the
 * Builder's static getters. The lists are handed over by reference, not copied, so anything added
 * to the builder after build() also shows up in the configuration.
 */
package com.company.android.base.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Converter;

/**
 * http配置类
 */
public class HttpConfiguration {

    public Context context;

    public String baseUrl;

    /**
     * The 10-second default never survives, because the constructor always overwrites it with the
     * builder's value, which starts at 30.
     */
    public long timeout = 10;

    public List<Interceptor> interceptors = new ArrayList<>();

    public List<Converter.Factory> converterFactories = new ArrayList<>();

    private HttpConfiguration(Builder builder) {
        context = Builder.getContext(builder);
        baseUrl = Builder.getBaseUrl(builder);
        timeout = Builder.getTimeout(builder);
        interceptors = Builder.getInterceptors(builder);
        converterFactories = Builder.getConverterFactories(builder);
    }

    public static final class Builder {

        public Context context;

        public String baseUrl;

        /**
         * No setter exists for the timeout, so callers change it by assigning this public field
         * before build().
         */
        public long timeout = 30;

        public List<Interceptor> interceptors = new ArrayList<>();

        public List<Converter.Factory> converterFactories = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getBaseUrl(Builder builder) {
            return builder.baseUrl;
        }

        public static long getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static List<Interceptor> getInterceptors(Builder builder) {
            return builder.interceptors;
        }

        public static List<Converter.Factory> getConverterFactories(Builder builder) {
            return builder.converterFactories;
        }

        public HttpConfiguration build() {
            // Only baseUrl is checked here. The context is not checked, yet HttpFactory reads its
            // cache directory.
            if (baseUrl == null || baseUrl.length() == 0) {
                throw new IllegalArgumentException("baseUrl can not be empty");
            }
            return new HttpConfiguration(this);
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory converterFactory) {
            this.converterFactories.add(converterFactory);
            return this;
        }
    }

}
