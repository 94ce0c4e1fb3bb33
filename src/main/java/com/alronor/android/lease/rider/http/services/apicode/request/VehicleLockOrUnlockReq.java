/*
 * Holds a vehicle id, a lock tag, a lock type and a device name as strings, plus an int lock
 * identity, each with plain accessors.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * @Description 车辆锁/解锁
 */

public class VehicleLockOrUnlockReq {

    /**
     * The vehicle id is a String here, unlike the long vehicle ids in the helmet and combo
     * requests.
     */
    public String vehicleId;
    public String lockTag;
    public String lockType; // 上锁类型
    public String deviceName;
    /**
     * Starts at 1 on every new instance, so callers that never call setLockIdentity still carry 1.
     */
    public int lockIdentity = 1; // 锁身份

    public String getDeviceName() {
        return deviceName;
    }

    public int getLockIdentity() {
        return lockIdentity;
    }

    public String getLockTag() {
        return lockTag;
    }

    public String getLockType() {
        return lockType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLockIdentity(int lockIdentity) {
        this.lockIdentity = lockIdentity;
    }

    public void setLockTag(String lockTag) {
        this.lockTag = lockTag;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
