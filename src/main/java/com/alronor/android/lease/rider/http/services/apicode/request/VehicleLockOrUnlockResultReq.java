/*
 * Holds a vehicle id and a lock tag as strings with plain accessors, matching the first two fields
 * of VehicleLockOrUnlockReq in name and type.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * @Description 车辆锁/解锁结果
 */

public class VehicleLockOrUnlockResultReq {

    public String vehicleId;
    public String lockTag;

    public String getLockTag() {
        return lockTag;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setLockTag(String lockTag) {
        this.lockTag = lockTag;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
