/*
 * Pairs an int flag with a long service order id; each is a public field also reached through a
 * plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class ApplyReturnBatteryReq {
    public int isApply;
    public long serviceOrderId;



    public int getIsApply() {
        return isApply;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
