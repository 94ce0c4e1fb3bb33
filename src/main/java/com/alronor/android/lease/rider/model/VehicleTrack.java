/*
 * Holds one recorded position of a vehicle: a device identifier, coordinates kept as text and a
 * creation time. It can be passed between Android components as a Parcel. getLat and getLng parse
 * the text to doubles, defaulting null or empty to 0, and getLatLng combines them into a map
 * point. writeToParcel and VehicleTrack(Parcel) share one field order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;

import org.apache.commons.lang3.StringUtils;

/**
 * 车辆轨迹
 */
@Keep
public class VehicleTrack implements Parcelable {

    public String udid;
    public String lat;
    public String lng;
    public String createTime;

    public VehicleTrack() {
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * defaultIfEmpty swaps null or "" for "0" before parsing, so an empty lat yields 0.0 and
     * "30.5" yields 30.5. Non-numeric text throws NumberFormatException.
     */
    public double getLat() {
        return Double.parseDouble(StringUtils.defaultIfEmpty(lat, "0"));
    }

    public LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }

    /**
     * Uses the same rule as getLat, applied to the longitude text.
     */
    public double getLng() {
        return Double.parseDouble(StringUtils.defaultIfEmpty(lng, "0"));
    }

    public String getUdid() {
        return udid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /* Parcelable Interface */

    @NonNull
    public static final Creator<VehicleTrack> CREATOR = new Creator<VehicleTrack>() {
        @NonNull
        @Override
        public VehicleTrack createFromParcel(@NonNull Parcel in) {
            return new VehicleTrack(in);
        }

        @NonNull
        @Override
        public VehicleTrack[] newArray(int size) {
            return new VehicleTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.udid);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.createTime);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. Swapping any two here would
     * swap those fields' values.
     */
    public VehicleTrack(@NonNull Parcel in) {
        this.udid = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.createTime = in.readString();
    }

}
