/*
 * Wraps a partner order id string with a plain getter and setter; it stays null until assigned.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class UpdateRPCertificationResultReq {

    public String partnerOrderId;

    public String getPartnerOrderId() {
        return partnerOrderId;
    }

    public void setPartnerOrderId(String partnerOrderId) {
        this.partnerOrderId = partnerOrderId;
    }
}
