/*
 * Request body naming, by order number, the vehicle sale order to fetch.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetVehicleSaleOrderDetailReq {
    public String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
