/*
 * Supplies Retrofit converters that share one Gson instance for request and response bodies. On
 * the way out, each body value is wrapped in a BaseCodeReq whose code comes from the API
 * annotation on the service method, then written as UTF-8 JSON. On the way in, the body text is
 * read once and checked for success through BaseResp. Only then is it parsed into the declared
 * response type with the adapter Gson picked for that type. Failed responses and unparseable JSON
 * surface as ApiException, and the response body is closed on every path out of convert.
 */
package com.alronor.android.lease.rider.http.converter;

import com.company.android.library.http.ErrorType;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.exception.ApiException;
import com.alronor.android.lease.rider.http.annotation.API;
import com.alronor.android.lease.rider.http.bean.BaseCodeReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 转化工厂
 */
public class ApiConverterCodeFactory extends Converter.Factory {

    /**
     * Content type attached to every request body built here; assigned in the static block below.
     */
    public static final MediaType jsonMediaType;

    static {
        MediaType.parse("application/x-www-form-urlencoded");
        jsonMediaType = MediaType.parse("application/json;charset=utf-8");
        MediaType.parse("text/plain;charset=utf-8");
        Charset.forName("utf-8");
    }

    /**
     * Shared by both converter kinds; the constructor rejects null, so a converter never holds a
     * missing Gson.
     */
    public final Gson gson;

    /**
     * 创建带日期格式的 Gson
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates are written and read as text in this year-first, down-to-seconds pattern instead
        // of Gson's default date format.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }

    /**
     * Convenience entry point: builds the factory around a Gson from createGson, so dates follow
     * the pattern above.
     */
    public static ApiConverterCodeFactory create() {
        Gson gson = createGson();
        return create(gson);
    }

    public static ApiConverterCodeFactory create(Gson gson) {
        return new ApiConverterCodeFactory(gson);
    }


    public ApiConverterCodeFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Null when the service method carries no API annotation; the request converter reads its
        // code only at convert time.
        API api = findApiAnnotation(methodAnnotations);
        return new MyRequestFactory<>(gson, adapter, api);

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter for the declared return type is kept and used only after the BaseResp check
        // passes.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyResponseFactory<>(gson, adapter);
    }


    @Override
    public Converter<?, String> stringConverter(Type type,
                                                Annotation[] annotations,
                                                Retrofit retrofit) {


        // Retrofit's base implementation returns null, so string conversion for parameters is left
        // to other factories or Retrofit's built-in handling.
        return super.stringConverter(type, annotations, retrofit);
    }


    /**
     * 获取 api注解
     */
    public final API findApiAnnotation(Annotation[] annotations) {
        // Scans in array order and returns the first API annotation found, or null when there is
        // none.
        for (Annotation annotation : annotations) {
            if (annotation instanceof API) {
                return (API) annotation;
            }
        }
        return null;
    }


    /**
     * RequestBody转化 使用 BaseCodeReq 包装请求数据
     */
    public class MyRequestFactory<T> implements Converter<T, RequestBody> {

        public final Gson gson;
        /**
         * Annotation taken from the service method; its code becomes the envelope's code field.
         */
        public final API api;

        public MyRequestFactory(Gson gson, TypeAdapter<T> adapter, API api) {
            this.gson = gson;
            this.api = api;
        }

        /**
         * Wraps the value, e.g. a LoginReq, as an object with code set to api.code() and parameter
         * set to the value, so the request's fields appear under parameter rather than at top
         * level; with the default Gson a null value leaves parameter out, since nulls are skipped.
         */
        @Override
        public RequestBody convert(T value) throws IOException {
            // 包装一层数据
            BaseCodeReq firstData = new BaseCodeReq();

            // 设置 code
            firstData.setCode(api.code());

            // 设置 parameter
            firstData.setParameter(value);

            // 设置 json 文本
            String json = gson.toJson(firstData);
            // 返回请求body
            return RequestBody.create(jsonMediaType, json);
        }
    }


    /**
     * responseBody转化
     */
    public class MyResponseFactory<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        /**
         * Adapter for the declared response type, used only once the envelope reports success.
         */
        public final TypeAdapter<T> adapter;

        public MyResponseFactory(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        /**
         * Reads the whole body into one string first so the same text can be parsed twice: once as
         * BaseResp to check success, then by the typed adapter.
         */
        @Override
        public T convert(ResponseBody value) throws IOException {
            // 取出json字符串
            String json = value.string();
            try {
                // 先用Resp解析Json
                BaseResp resp = gson.fromJson(json, BaseResp.class);
                // A failed envelope becomes an ApiException carrying the server's status code and
                // message, instead of a parsed value.
                if (resp.isSuccess()) {
                    return adapter.fromJson(json);
                } else {
                    throw new ApiException(resp.getStatusCode(), resp.getMsg());
                }
            }catch (MalformedJsonException e){
                throw new ApiException(ErrorType.JSON_PARSE_FAILED);
            }catch (JsonParseException e){
                throw new ApiException(ErrorType.JSON_PARSE_FAILED);
            } finally {
                // 最后关闭
                value.close();
            }
        }
    }
}
