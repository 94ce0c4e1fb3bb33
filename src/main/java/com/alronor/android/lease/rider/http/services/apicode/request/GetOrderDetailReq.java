/*
 * Wraps a service contract id held as a String, unlike the long order ids in the battery requests.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetOrderDetailReq {
    public String serviceContractId;

    public String getServiceContractId() {
        return serviceContractId;
    }

    public void setServiceContractId(String serviceContractId) {
        this.serviceContractId = serviceContractId;
    }
}
