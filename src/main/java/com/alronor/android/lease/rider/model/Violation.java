/*
 * Represents one traffic violation record for a vehicle. Gson fills it from JSON in which most
 * fields also accept a second key, and Android passes it between components as a Parcel. Getters
 * for the plate, address and place names replace null with an empty string, getAddressName joins
 * the place parts, and getTypeStr turns the numeric type into a label. The area fields, video URL,
 * coordinate text and parking list are returned as stored and may be null. writeToParcel and
 * Violation(Parcel) keep the same field order, with the parking list written as a string list.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Keep
public class Violation implements Parcelable {

    /**
     * Gson fills id from either id or peccancyId. The same value-plus-alternate pattern applies to
     * the annotated fields below, with the value key used when writing JSON.
     */
    @SerializedName(alternate = {"peccancyId"}, value = "id")
    public long id;
    @SerializedName(alternate = {"vehicleLicence"}, value = "plateNum")
    public String plateNum;
    @SerializedName(alternate = {"peccancyType"}, value = "type")
    public int type;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
    @SerializedName(alternate = {"forfeitAmount"}, value = "penaltyMoney")
    public double penaltyMoney;
    @SerializedName(alternate = {"buckleScore"}, value = "points")
    public int points;
    /**
     * Read as a long from createTime or peccancyTime. The class does no date conversion on it.
     */
    @SerializedName(alternate = {"peccancyTime"}, value = "createTime")
    public long createTime;
    /**
     * Read from isFromSystem or dataSource. The isFromSystem() method reports true only when this
     * is 0.
     */
    @SerializedName(alternate = {"dataSource"}, value = "isFromSystem")
    public int isFromSystem;
    public String videoUrl;
    @SerializedName(alternate = {"latlng"}, value = "latlngs")
    public String latlngs;
    @SerializedName(alternate = {"noParking"}, value = "noParkingArea")
    public String noParkingArea;
    public String noEntryArea;
    @SerializedName(alternate = {"trafficLight"}, value = "trafficLightArea")
    public String trafficLightArea;
    @SerializedName(alternate = {"overSpeed"}, value = "overSpeedArea")
    public String overSpeedArea;
    /**
     * Unlike the single-string area fields above, this is a list of strings. It round-trips
     * through writeStringList and createStringArrayList.
     */
    @SerializedName(alternate = {"parkingAreas"}, value = "parkingArea")
    public List<String> parkingArea;

    public Violation() {
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<Violation> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns an instance with every field at its default: numbers are 0 and strings and lists are
     * null. So getTypeStr on it yields the label for type 0, and isFromSystem() is true.
     */
    public static Violation mock() {
        return new Violation();
    }

    public String getAddress() {
        return StringUtils.defaultString(address);
    }

    /**
     * Concatenates the three parts with no separator, turning each null into "" first. Province
     * "A", city null and area "C" give "AC", and all null gives an empty string.
     */
    public String getAddressName() {
        return getProvinceName() + getCityName() + getAreaName();
    }

    public String getAreaName() {
        return StringUtils.defaultString(areaName);
    }

    public String getCityName() {
        return StringUtils.defaultString(cityName);
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsFromSystem() {
        return isFromSystem;
    }

    public String getLatlngs() {
        return latlngs;
    }

    public String getNoEntryArea() {
        return noEntryArea;
    }

    public String getNoParkingArea() {
        return noParkingArea;
    }

    public String getOverSpeedArea() {
        return overSpeedArea;
    }

    public List<String> getParkingArea() {
        return parkingArea;
    }

    public double getPenaltyMoney() {
        return penaltyMoney;
    }

    public String getPlateNum() {
        return StringUtils.defaultString(plateNum);
    }

    public int getPoints() {
        return points;
    }

    public String getProvinceName() {
        return StringUtils.defaultString(provinceName);
    }

    public String getTrafficLightArea() {
        return trafficLightArea;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps 0 to wrong-way driving, 1 to speeding, 2 to running a red light, 3 to illegal parking,
     * 4 to entering a no-entry road and 5 to a cloned plate. Any other code gives an empty string.
     * Because type defaults to 0, a record parsed without a type key shows the wrong-way label.
     */
    public String getTypeStr() {
        switch (type) {
            case 0:
                return "逆行";
            case 1:
                return "超速";
            case 2:
                return "闯红灯";
            case 3:
                return "违停";
            case 4:
                return "禁行驶入";
            case 5:
                return "套牌";
            default:
                return "";
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Compares the raw int with 0. The default 0 of a new or unparsed instance counts as true, and
     * any other value, such as 1, counts as false.
     */
    public boolean isFromSystem() {
        return this.isFromSystem == 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFromSystem(int isFromSystem) {
        this.isFromSystem = isFromSystem;
    }

    public void setLatlngs(String latlngs) {
        this.latlngs = latlngs;
    }

    public void setNoEntryArea(String noEntryArea) {
        this.noEntryArea = noEntryArea;
    }

    public void setNoParkingArea(String noParkingArea) {
        this.noParkingArea = noParkingArea;
    }

    public void setOverSpeedArea(String overSpeedArea) {
        this.overSpeedArea = overSpeedArea;
    }

    public void setParkingArea(List<String> parkingArea) {
        this.parkingArea = parkingArea;
    }

    public void setPenaltyMoney(double penaltyMoney) {
        this.penaltyMoney = penaltyMoney;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTrafficLightArea(String trafficLightArea) {
        this.trafficLightArea = trafficLightArea;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /* Parcelable Interface */

    @NonNull
    public static final Creator<Violation> CREATOR = new Creator<Violation>() {
        @NonNull
        @Override
        public Violation createFromParcel(@NonNull Parcel in) {
            return new Violation(in);
        }

        @NonNull
        @Override
        public Violation[] newArray(int size) {
            return new Violation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen fields in the fixed order that Violation(Parcel) reads. id and
     * createTime go out as longs, penaltyMoney as a double and the parking list last, so each read
     * must use the same type at the same position.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.plateNum);
        dest.writeInt(this.type);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeDouble(this.penaltyMoney);
        dest.writeInt(this.points);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isFromSystem);
        dest.writeString(this.videoUrl);
        dest.writeString(this.latlngs);
        dest.writeString(this.noParkingArea);
        dest.writeString(this.noEntryArea);
        dest.writeString(this.trafficLightArea);
        dest.writeString(this.overSpeedArea);
        // writeStringList stores the size and then each string. A null list is marked so that
        // createStringArrayList returns null rather than an empty list.
        dest.writeStringList(this.parkingArea);
    }

    /**
     * Reads in exactly the write order. Mixing up readDouble and readInt for penaltyMoney and
     * points, for example, would misread both and every field after them.
     */
    public Violation(@NonNull Parcel in) {
        this.id = in.readLong();
        this.plateNum = in.readString();
        this.type = in.readInt();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.penaltyMoney = in.readDouble();
        this.points = in.readInt();
        this.createTime = in.readLong();
        this.isFromSystem = in.readInt();
        this.videoUrl = in.readString();
        this.latlngs = in.readString();
        this.noParkingArea = in.readString();
        this.noEntryArea = in.readString();
        this.trafficLightArea = in.readString();
        this.overSpeedArea = in.readString();
        this.parkingArea = in.createStringArrayList();
    }

}
