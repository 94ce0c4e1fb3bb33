/*
 * Pairs a helmet serial string with a long vehicle id; the string is null and the id is 0 until
 * set.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CheckHelmetReq {
    public String helmetSn;
    public long vehicleId;

    public String getHelmetSn() {
        return helmetSn;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setHelmetSn(String helmetSn) {
        this.helmetSn = helmetSn;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
