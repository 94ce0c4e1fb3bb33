/*
 * Describes one rental vehicle together with the store it belongs to. Gson fills it from JSON
 * whose keys vary between payloads, and Android passes it between components as a Parcel. Most
 * String getters go through StringUtils.defaultString and so return an empty string instead of
 * null. The vehicle's coordinates are kept as strings and parsed to doubles on demand, and
 * getLatLng builds a map point from them. writeToParcel and Vehicle(Parcel) must keep the same
 * field order, including the nested Battery list, which is rebuilt through Battery.CREATOR.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 车辆信息
 */
@Keep
public class Vehicle implements Parcelable {

    /**
     * Accepts id or vehicleId from JSON. The later annotated fields likewise take one or more
     * alternate keys, with the value key used when Gson writes JSON.
     */
    @SerializedName(value = "id", alternate = {"vehicleId"})
    public String id;
    public String vehicleName;
    @SerializedName(value = "number", alternate = {"bianhao"})
    public String number;
    public String plateNum;
    @SerializedName(value = "imageUrl", alternate = {"img", "imgUrl", "vehicleImgUrl"})
    public String imageUrl;
    public String vin;
    @SerializedName(value = "brand", alternate = {"brandName", "vehicleBrandName"})
    public String brand;
    /**
     * Kept as text. getLatitude and getLongitude turn null or empty into 0.0 and parse anything
     * else with Double.parseDouble.
     */
    @SerializedName(value = "latitude", alternate = {"lat"})
    public String latitude;
    @SerializedName(value = "longitude", alternate = {"lng"})
    public String longitude;
    /**
     * 是否支持锁车
     */
    public int isSupportLock;
    /**
     * Read from returnStatus or rentStatus. isReturningVehicle treats the value 5 as returning.
     */
    @SerializedName(value = "returnStatus", alternate = {"rentStatus"})
    public int returnStatus;
    @SerializedName(value = "saleAvailable", alternate = {"forSale"})
    public boolean saleAvailable;
    @SerializedName(value = "saleStatus", alternate = {"sellStatus"})
    public int saleStatus;
    @SerializedName(value = "totalMileage", alternate = {"totalMile"})
    public float totalMileage;
    @SerializedName(value = "remainMileage", alternate = {"currentMileage", "expectMile"})
    public float remainMileage;
    public String address;
    /**
     * 车辆最后通讯时间
     */
    @SerializedName(value = "lastConnectionTime", alternate = {"communicateTime"})
    public long lastConnectionTime;
    @SerializedName(value = "warrantyStartTime", alternate = {"vehicleWarrantyOrderCreateAt"})
    public long warrantyStartTime;
    @SerializedName(value = "warrantyEndTime", alternate = {"vehicleWarrantyOrderEndAt"})
    public long warrantyEndTime;
    /**
     * 维修状态
     */
    public Integer repairStatus;
    public int num;

    /**
     * Nested battery entries, taken from batteries or batteryNameS. The field is null when the
     * JSON has neither key, and getBatteries returns it as is with no default.
     */
    @SerializedName(value = "batteries", alternate = {"batteryNameS"})
    public List<Battery> batteries;

    public long storeId;
    public String storePhone;
    @SerializedName(value = "storeBusinessHourStart", alternate = {"startAt"})
    public String storeBusinessHourStart;
    @SerializedName(value = "storeBusinessHourEnd", alternate = {"endAt"})
    public String storeBusinessHourEnd;
    /**
     * Store coordinates are plain doubles, unlike the vehicle's own string coordinates, so a
     * missing value simply stays 0.0 and needs no parsing.
     */
    public double storeLat;
    public double storeLng;

    public Vehicle() {
    }

    /**
     * Returns an instance with identity, mileage and coordinate fields set. The coordinates go
     * through String.valueOf, so they sit in the same text form as JSON-read values, and
     * getLatitude parses them back; for example, 30.1867572819 round-trips to the same double.
     * Store fields, statuses and batteries keep their defaults.
     */
    public static Vehicle mock() {
        Vehicle vehicle = new Vehicle();
        vehicle.setImageUrl("https://dwz.cn/jxzbPlGZ");
        vehicle.setId("idxxxxxx");
        vehicle.setPlateNum("车牌xxxxxx");
        vehicle.setNumber("编号xxxxxx");
        vehicle.setVin("车架号xxxxxx");
        vehicle.setBrand("品牌xxxxxx");
        vehicle.setTotalMileage(66.6666F);
        vehicle.setRemainMileage(22.2222F);
        vehicle.setLatitude(String.valueOf(30.1867572819));
        vehicle.setLongitude(String.valueOf(120.1677703857));
        return vehicle;
    }

    /**
     * Like the other String getters that use defaultString, a null field comes back as an empty
     * string. Getters that return fields directly, such as getBatteries and getRepairStatus, can
     * still return null.
     */
    public String getAddress() {
        return StringUtils.defaultString(address);
    }

    public List<Battery> getBatteries() {
        return batteries;
    }

    public String getBrand() {
        return StringUtils.defaultString(brand);
    }

    public String getId() {
        return StringUtils.defaultString(id);
    }

    public String getImageUrl() {
        return StringUtils.defaultString(imageUrl);
    }

    public int getIsSupportLock() {
        return isSupportLock;
    }

    public long getLastConnectionTime() {
        return lastConnectionTime;
    }

    /**
     * Combines the two parsed coordinates. If both strings are null or empty, the point is 0.0,
     * 0.0, and any parse failure in either getter propagates from here.
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * A null or empty value gives 0.0, and other text goes to Double.parseDouble. So "30.18" gives
     * 30.18, while non-numeric text throws NumberFormatException to the caller.
     */
    public double getLatitude() {
        return StringUtils.isEmpty(latitude) ? 0d : Double.parseDouble(latitude);
    }

    /**
     * Uses the same rule as getLatitude, applied to the longitude text.
     */
    public double getLongitude() {
        return StringUtils.isEmpty(longitude) ? 0d : Double.parseDouble(longitude);
    }

    public int getNum() {
        return num;
    }

    public String getNumber() {
        return StringUtils.defaultString(number);
    }

    public String getPlateNum() {
        return StringUtils.defaultString(plateNum);
    }

    public float getRemainMileage() {
        return remainMileage;
    }

    /**
     * Returns the boxed value, which is null when the JSON had no repairStatus. Unboxing it into
     * an int without a check would throw.
     */
    public Integer getRepairStatus() {
        return repairStatus;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getStoreBusinessHourEnd() {
        return StringUtils.defaultString(storeBusinessHourEnd);
    }

    public String getStoreBusinessHourStart() {
        return StringUtils.defaultString(storeBusinessHourStart);
    }

    public long getStoreId() {
        return storeId;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public String getStorePhone() {
        return StringUtils.defaultString(this.storePhone);
    }

    public float getTotalMileage() {
        return totalMileage;
    }

    public String getVehicleName() {
        return StringUtils.defaultString(vehicleName);
    }

    public String getVin() {
        return StringUtils.defaultString(vin);
    }

    public long getWarrantyEndTime() {
        return warrantyEndTime;
    }

    public long getWarrantyStartTime() {
        return warrantyStartTime;
    }

    /**
     * True only when returnStatus equals 5. Every other status, including the default 0, reads as
     * not returning.
     */
    public boolean isReturningVehicle() {
        return getReturnStatus() == 5;
    }

    public boolean isSaleAvailable() {
        return saleAvailable;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBatteries(List<Battery> batteries) {
        this.batteries = batteries;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSupportLock(int isSupportLock) {
        this.isSupportLock = isSupportLock;
    }

    public void setLastConnectionTime(long lastConnectionTime) {
        this.lastConnectionTime = lastConnectionTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setRemainMileage(float remainMileage) {
        this.remainMileage = remainMileage;
    }

    public void setRepairStatus(Integer repairStatus) {
        this.repairStatus = repairStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setSaleAvailable(boolean saleAvailable) {
        this.saleAvailable = saleAvailable;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setStoreBusinessHourEnd(String storeBusinessHourEnd) {
        this.storeBusinessHourEnd = storeBusinessHourEnd;
    }

    public void setStoreBusinessHourStart(String storeBusinessHourStart) {
        this.storeBusinessHourStart = storeBusinessHourStart;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(double storeLng) {
        this.storeLng = storeLng;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarrantyEndTime(long warrantyEndTime) {
        this.warrantyEndTime = warrantyEndTime;
    }

    public void setWarrantyStartTime(long warrantyStartTime) {
        this.warrantyStartTime = warrantyStartTime;
    }

    /* Parcelable Interface */

    @NonNull
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @NonNull
        @Override
        public Vehicle createFromParcel(@NonNull Parcel in) {
            return new Vehicle(in);
        }

        @NonNull
        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written in a fixed sequence that Vehicle(Parcel) reads back one for one.
     * Primitive and String fields use their matching typed writers, so both methods must agree on
     * type as well as position.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.vehicleName);
        dest.writeString(this.number);
        dest.writeString(this.plateNum);
        dest.writeString(this.imageUrl);
        dest.writeString(this.vin);
        dest.writeString(this.brand);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeInt(this.isSupportLock);
        dest.writeInt(this.returnStatus);
        // The boolean is stored as byte 1 or 0. The constructor treats any non-zero byte as true.
        dest.writeByte(this.saleAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.saleStatus);
        dest.writeFloat(this.totalMileage);
        dest.writeFloat(this.remainMileage);
        dest.writeString(this.address);
        dest.writeLong(this.lastConnectionTime);
        dest.writeLong(this.warrantyStartTime);
        dest.writeLong(this.warrantyEndTime);
        // writeValue tags the value with its type, so a null repairStatus is written as null and
        // read back as null instead of 0.
        dest.writeValue(this.repairStatus);
        dest.writeInt(this.num);
        // writeTypedList writes the size and then each Battery through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.batteries);
        dest.writeLong(this.storeId);
        dest.writeString(this.storePhone);
        dest.writeString(this.storeBusinessHourStart);
        dest.writeString(this.storeBusinessHourEnd);
        dest.writeDouble(this.storeLat);
        dest.writeDouble(this.storeLng);
    }

    /**
     * Must read in exactly the write order of writeToParcel. Reading one field out of turn, for
     * example readInt where a String was written, shifts and garbles every later field.
     */
    public Vehicle(@NonNull Parcel in) {
        this.id = in.readString();
        this.vehicleName = in.readString();
        this.number = in.readString();
        this.plateNum = in.readString();
        this.imageUrl = in.readString();
        this.vin = in.readString();
        this.brand = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.isSupportLock = in.readInt();
        this.returnStatus = in.readInt();
        this.saleAvailable = in.readByte() != 0;
        this.saleStatus = in.readInt();
        this.totalMileage = in.readFloat();
        this.remainMileage = in.readFloat();
        this.address = in.readString();
        this.lastConnectionTime = in.readLong();
        this.warrantyStartTime = in.readLong();
        this.warrantyEndTime = in.readLong();
        // readValue takes a class loader to rebuild the typed value. The cast back to Integer
        // yields null when null was written.
        this.repairStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.num = in.readInt();
        // Rebuilds the list with Battery.CREATOR, so Battery must be Parcelable, with matching
        // read and write orders of its own.
        this.batteries = in.createTypedArrayList(Battery.CREATOR);
        this.storeId = in.readLong();
        this.storePhone = in.readString();
        this.storeBusinessHourStart = in.readString();
        this.storeBusinessHourEnd = in.readString();
        this.storeLat = in.readDouble();
        this.storeLng = in.readDouble();
    }

}
