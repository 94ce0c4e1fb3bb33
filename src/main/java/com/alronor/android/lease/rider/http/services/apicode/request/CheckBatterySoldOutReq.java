/*
 * Carries a payable amount and two long ids, a service order id and a rent record id, all as
 * public fields with plain accessors.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CheckBatterySoldOutReq {
    //应付款
    public double amount;
    //serviceOrderId:服务订单ID
    public long serviceOrderId;
    //serviceRentId:租骑表ID
    public long serviceRentId;

    public double getAmount() {
        return amount;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public long getServiceRentId() {
        return serviceRentId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setServiceRentId(long serviceRentId) {
        this.serviceRentId = serviceRentId;
    }
}
