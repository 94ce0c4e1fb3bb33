package com.alronor.android.driverless_car.ext.map;

import com.amap.api.location.AMapLocation;

/**
 * A plain copy of a location fix, small enough to post on the bus and to store as JSON.
 */
public class MapLocation {
    public double latitude;
    public double longitude;

    public static MapLocation copy(AMapLocation location) {
        MapLocation copy = new MapLocation();
        copy.latitude = location.getLatitude();
        copy.longitude = location.getLongitude();
        return copy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
