/*
 * Sends requests over one shared OkHttpClient and always returns a BaseResponse. post wraps the
 * body as UTF-8 JSON and passes it to execute, which runs the call on the calling thread.
 * ApiClient's multipart upload also goes through execute.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

/** A JSON POST to the SDK's server; the answer (or the network failure) comes back as a BaseResponse. */
public class HttpRequest {
    /**
     * Shared by every request: 15 s to connect and 30 s per read.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();
    public final String url;
    public final String body;

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public BaseResponse post() {
        return execute(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build());
    }

    static BaseResponse execute(Request request) {
        // try-with-resources closes the response, and with it the connection, on every path.
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            // An empty body becomes a JSON object holding only ret_code set to the HTTP status;
            // for example, a 502 with no body yields {"ret_code":"502"}. A non-empty body is
            // passed through whatever the status.
            return new BaseResponse(text.isEmpty() ? "{\"ret_code\":\"" + response.code() + "\"}" : text);
        } catch (Exception e) {
            return failure(e);
        }
    }

    static BaseResponse failure(Exception e) {
        BaseResponse r = new BaseResponse();
        // Every failure built here carries this same ret_code; only ret_msg tells them apart.
        r.ret_code = "900002";
        // String.valueOf turns a null exception message into the text "null" rather than leaving
        // the field null.
        r.ret_msg = String.valueOf(e.getMessage());
        return r;
    }
}
