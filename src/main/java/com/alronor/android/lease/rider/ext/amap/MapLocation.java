/*
 * Copies the fields the app reads from an AMap location fix into a plain object with public fields
 * and getters, so the object can be posted or serialised without holding the SDK object. copy
 * reads each value once through the SDK getters, and the getters here just return the stored
 * fields.
 */
package com.alronor.android.lease.rider.ext.amap;

import com.amap.api.location.AMapLocation;

/**
 * A plain copy of an AMap fix: posted on RxBus 20001 and stored as JSON.
 */
public class MapLocation {
    public double latitude;
    public double longitude;
    public String country;
    public String province;
    public String city;
    public String district;
    public String adCode;
    /**
     * Copied unchanged and not checked here, so a failed fix is still copied with whatever
     * coordinates the SDK reported.
     */
    public int errorCode;

    /**
     * Expects a non-null fix; a null argument throws on the first getter call.
     */
    public static MapLocation copy(AMapLocation location) {
        MapLocation copy = new MapLocation();
        copy.latitude = location.getLatitude();
        copy.longitude = location.getLongitude();
        copy.country = location.getCountry();
        copy.province = location.getProvince();
        copy.city = location.getCity();
        copy.district = location.getDistrict();
        copy.adCode = location.getAdCode();
        copy.errorCode = location.getErrorCode();
        return copy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
