/*
 * Holds two long ids, a rent order id and a service order id, with plain accessors; an id that is
 * never set reads 0 because both fields are primitives.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CancelBatteryOrderReq {
    public long rentOrderId;
    public long serviceOrderId;

    public long getRentOrderId() {
        return rentOrderId;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public void setRentOrderId(long rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
