/*
 * Wraps a single business order number string, which stays null until setBusinessSn or a direct
 * assignment fills it.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CancelVehicleSaleOrderReq {

    public String businessSn; // 业务订单编号

    public String getBusinessSn() {
        return businessSn;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
    }
}
