/*
 * Collects a store instance id, a vehicle id and a package id plus an int helmet flag; all four
 * are primitives and read 0 until set.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetComboBuyDetailReq {

    public long storeInsId;
    public long vehicleId;
    public long packageId;
    /**
     * Stored as an int rather than a boolean, so any integer is accepted, and nothing here limits
     * it.
     */
    public int isHelmet;

    public int getIsHelmet() {
        return isHelmet;
    }

    public long getPackageId() {
        return packageId;
    }

    public long getStoreInsId() {
        return storeInsId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setIsHelmet(int isHelmet) {
        this.isHelmet = isHelmet;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setStoreInsId(long storeInsId) {
        this.storeInsId = storeInsId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
