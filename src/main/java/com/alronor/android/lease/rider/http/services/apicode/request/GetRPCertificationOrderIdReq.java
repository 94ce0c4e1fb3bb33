/*
 * Holds one int order type that starts at 1 on each new instance unless setOrderType changes it.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetRPCertificationOrderIdReq {

    public int orderType = 1;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
