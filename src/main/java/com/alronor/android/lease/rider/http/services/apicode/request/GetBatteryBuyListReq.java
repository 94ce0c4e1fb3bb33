/*
 * Wraps a single battery serial string, null until set, behind a plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetBatteryBuyListReq {
    public String batterySn;

    public String getBatterySn() {
        return batterySn;
    }

    public void setBatterySn(String batterySn) {
        this.batterySn = batterySn;
    }
}
