/*
 * Holds a long battery id and an int operator type, both public fields with plain getters and
 * setters.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class BatteryEnabledReq {

    public long batteryId;

    /**
     * Reads 0 when never set, and no range is checked here.
     */
    public int operatorType;

    public long getBatteryId() {
        return batteryId;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setBatteryId(long batteryId) {
        this.batteryId = batteryId;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}
