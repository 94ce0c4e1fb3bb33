/*
 * Common response wrapper that Gson fills from several key spellings, so "status", "code",
 * "message", "data" or "result" all land in these three fields.
 */
package com.company.android.library.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 通用响应
 */
@Keep
public class BaseResp<T> {

    @SerializedName(value = "statusCode", alternate = {"status", "code"})
    public String statusCode;

    @SerializedName(value = "msg", alternate = {"message"})
    public String msg;

    @SerializedName(value = "content", alternate = {"data", "result"})
    public T content;

    public T getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Compares the status as text, so a JSON number 200 also matches once Gson reads it as a
     * string; with no status key, `statusCode` stays null and this call throws
     * `NullPointerException`.
     */
    public boolean isSuccess(){
        return statusCode.equals("200");
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
