/*
 * Holds a vehicle number, a combo id and a helmet number, and Gson writes each one under a JSON
 * key that differs from its Java field name.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.google.gson.annotations.SerializedName;

public class CreateOrderReq {

    /**
     * Gson writes the vehicle number under the key qrcode.
     */
    @SerializedName("qrcode")
    public String vehicleNumber;

    /**
     * A boxed Long, so it stays null when no combo is set instead of defaulting to 0; its JSON key
     * is packageId.
     */
    @SerializedName("packageId")
    public Long comboId;

    /**
     * Its JSON key is helmetSn.
     */
    @SerializedName("helmetSn")
    public String helmetNumber;

    public Long getComboId() {
        return comboId;
    }

    public String getHelmetNumber() {
        return helmetNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public void setHelmetNumber(String helmetNumber) {
        this.helmetNumber = helmetNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
