/*
 * Holds a single vehicle number string, null until assigned, behind a plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CheckUserScanReq {
    public String vehicleNum;

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}
