package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * The rider id from the safe-delivery code and the position it was scanned at.
 */
public class GetHealthInfoReq {
    public String id;
    public double lat;
    public double lng;

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
