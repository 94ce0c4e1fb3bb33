/*
 * Holds one battery QR code string with a plain getter and setter; it is null until assigned.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetBatteryByQrCodeReq {
    public String batteryQrCode;

    public String getBatteryQrCode() {
        return batteryQrCode;
    }

    public void setBatteryQrCode(String batteryQrCode) {
        this.batteryQrCode = batteryQrCode;
    }
}
