/*
 * Request body for a vehicle's track over a time window, given by the vehicle id and the start and
 * end of the window.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * begin and end are in seconds.
 */
public class GetVehicleTracksReq {
    public int vehicleId;

    public long begin;

    public long end;

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
