/*
 * Pairs a qrcode string with a driver id string; both are null until set, and each has a plain
 * getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * 开启充电柜
 */
public class OpenChargingCabinetReq {

    public String qrcode;

    public String driverId;

    public String getDriverId() {
        return driverId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
