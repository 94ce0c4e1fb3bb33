/*
 * Extends PageReq and adds a String service contract id with plain accessors alongside the fields
 * PageReq supplies.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.alronor.android.lease.rider.http.bean.PageReq;

public class GetOrderRenewListReq extends PageReq {

    public String serviceContractId;

    public String getServiceContractId() {
        return serviceContractId;
    }

    public void setServiceContractId(String serviceContractId) {
        this.serviceContractId = serviceContractId;
    }
}
