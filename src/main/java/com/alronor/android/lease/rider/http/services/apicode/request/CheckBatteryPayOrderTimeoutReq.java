/*
 * Wraps one business serial string, null until set, with a plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CheckBatteryPayOrderTimeoutReq {
    public String businessSn;

    public String getBusinessSn() {
        return businessSn;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
    }
}
