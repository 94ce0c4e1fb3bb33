/*
 * Wraps a single qrcode string, null until set, with a plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * 重试开启电池仓
 */
public class RetryOpenCabinetRep {

    public String qrcode;


    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
