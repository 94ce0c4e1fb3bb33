/*
 * Body that LeaseService.submitRepairOrder posts: the vehicle and store ids, a contact name and
 * phone, and a free-text content field. Three fields are renamed on the wire by @SerializedName,
 * so their Java names differ from the JSON keys the server sees.
 */
package com.alronor.android.lease.rider.http.services.lease.request;

import com.google.gson.annotations.SerializedName;

public class SubmitRepairOrderReq {

    public String vehicleId;
    public String storeId;
    @SerializedName("linkName")
    public String contactName;
    @SerializedName("linkPhone")
    public String contactPhone;
    /**
     * Renaming the Java field is harmless, but changing this annotation value changes the JSON key
     * the server receives.
     */
    @SerializedName("falutInfo")
    public String content;

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContent() {
        return content;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
