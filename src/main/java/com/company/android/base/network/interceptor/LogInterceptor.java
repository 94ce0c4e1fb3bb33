/*
 * Logs each request and response at debug level under the tag OkHttp-Log. Before proceeding, it
 * logs the method, URL, protocol, headers, content type, length and the body read into a buffer.
 * Afterwards it logs the URL, elapsed time, headers and a peeked copy of the body, then returns
 * the response untouched.
 */
package com.company.android.base.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {

    public String requestBodyToString(Request request){
        try {
            Request copy = request.newBuilder().build();
            if (copy.body() == null) {
                // A bodiless request, such as a GET, logs an empty body.
                return "";
            }
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // An IOException while reading the body only changes the log text; the request still
            // goes ahead.
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Connection connection = chain.connection();
        // chain.connection() is null for application interceptors, which is how HttpFactory adds
        // every interceptor, so the log then shows HTTP/1.1 as a fallback.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        long t1 = System.nanoTime();

        Log.d("OkHttp-Log", String.format("发送请求%s %s %s %n%s" +
                        "Content-Type: %s %n" +
                        "Content-Length: %s %n" +
                        "请求数据: %s"
                , request.method(), request.url(), protocol, request.headers(),
                request.body()==null ? "" : request.body().contentType(),
                request.body()!=null ? request.body().contentLength() : "",
                requestBodyToString(request)));

        // The timer stops right after proceed, so the logged duration excludes the body peek
        // below.
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        try {

            // peekBody buffers at most 1024 * 1024 = 1,048,576 bytes. Longer bodies are cut off in
            // the log, while the caller still reads the full body.
            ResponseBody responseBody = response.peekBody(1024 * 1024);

            // Nanoseconds divided by 1e6 give milliseconds, so a gap of 12,345,678 ns logs as
            // 12.3ms.
            double duration = (t2 - t1) / 1e6d;
            Log.d("OkHttp-Log", String.format("接收响应: [%s] (%.1fms) %n%s" +
                            "响应数据: %s"
                    , response.request().url(), duration, response.headers(), responseBody.string()));

        } catch (IOException ex) {ex.printStackTrace();}

        return response;

    }

}
