/*
 * Holds a single qrcode string, null until set, with a plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * 获取电池仓状态
 */
public class GetCabinetStatusRep {

    public String qrcode;


    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
