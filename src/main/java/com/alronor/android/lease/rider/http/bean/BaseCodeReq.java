/*
 * Plain mutable envelope pairing a request code with any parameter object; the request converter
 * fills both fields and serializes it to JSON.
 */
package com.alronor.android.lease.rider.http.bean;

/**
 * 基本请求实体
 */
public class BaseCodeReq {
    public String code;
    public Object parameter;

    /*Getter/Setter*/
    public String getCode() {
        return code;
    }

    public Object getParameter() {
        return parameter;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }
}
