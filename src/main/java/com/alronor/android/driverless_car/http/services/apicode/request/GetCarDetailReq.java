/*
 * Request body for fetching one car's details, holding the single udid string that identifies the
 * car.
 */
package com.alronor.android.driverless_car.http.services.apicode.request;

public class GetCarDetailReq {
    public String udid;

    /**
     * 车辆ID
     */
    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
