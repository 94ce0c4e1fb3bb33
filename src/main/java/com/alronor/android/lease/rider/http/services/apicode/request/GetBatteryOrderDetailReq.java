/*
 * Holds one long service order id with plain accessors; it reads 0 until set because the field is
 * primitive.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * @Description 查询订单详情req
 */
public class GetBatteryOrderDetailReq {
    public long serviceOrderId;

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
