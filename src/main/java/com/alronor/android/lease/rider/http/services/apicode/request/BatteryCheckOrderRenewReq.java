/*
 * Carries a double rent amount and a long service order id, both public fields with plain getters
 * and setters.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.google.gson.annotations.SerializedName;

public class BatteryCheckOrderRenewReq {
    /**
     * Held as a double, so decimal amounts such as 0.1 are stored only approximately.
     */
    public double rentAmount;
    /**
     * Gson reads and writes this field under the JSON key serviceContractId, so the Java name and
     * the key differ.
     */
    @SerializedName("serviceContractId")
    public long serviceOrderId;

    public double getRentAmount() {
        return rentAmount;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public void setRentAmount(double rentAmount) {
        this.rentAmount = rentAmount;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }
}
