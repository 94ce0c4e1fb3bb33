/*
 * Extends PageReq and adds a long service order id with plain accessors to whatever fields PageReq
 * already carries.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.alronor.android.lease.rider.http.bean.PageReq;

public class GetBatteryOrderRenewListReq extends PageReq {

    public long serviceOrderId;

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
