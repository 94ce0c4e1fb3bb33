/*
 * Request body for repair stores near a point: the area code, and the latitude and longitude to
 * search around.
 */
package com.alronor.android.lease.rider.http.services.lease.request;

public class GetNearbyRepairStoreListReq {
    public String adCode;
    public double lat;
    public double lng;

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
