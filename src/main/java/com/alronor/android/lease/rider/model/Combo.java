/*
 * Holds one rental package as read from JSON by Gson and handed between Android components as a
 * Parcelable. Gson fills the public fields directly: annotated fields accept either a primary or
 * an alternate key, and the rest are matched by their own names. The Parcel constructor and
 * writeToParcel move fields in one shared order, which differs from the declaration order. The
 * nested service, battery, vehicle and helmet lists travel through their element types' CREATOR
 * objects. String getters turn a missing value into an empty string, while list getters return the
 * stored reference, which may be null.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 套餐
 */
@Keep
public class Combo implements Parcelable {

    /**
     * Gson reads either comboId or packageId and writes comboId when serializing; every annotated
     * field below follows the same primary-or-alternate pattern.
     */
    @SerializedName(value = "comboId", alternate = {"packageId"})
    public long comboId;
    /**
     * rentPeriod, totalMoney, storeInsId, storeName and vehicleId carry no annotation, so only a
     * JSON key spelled exactly like the field fills them; otherwise they keep 0 or null.
     */
    public int rentPeriod;
    @SerializedName(value = "name", alternate = "productPackageName")
    public String name;
    @SerializedName(value = "desc", alternate = "packageDescribe")
    public String desc;
    @SerializedName(value = "imageUrl", alternate = {"imgUrl"})
    public String imageUrl;
    @SerializedName(value = "comboMoney", alternate = {"packageRent"})
    public double comboMoney;
    @SerializedName(value = "depositMoney", alternate = {"packageDeposit"})
    public double depositMoney;
    public double totalMoney;
    public long storeInsId;
    public String storeName;
    public long vehicleId;

    /**
     * The four lists stay null when their keys are absent, and their getters return that null
     * unchanged, so callers must check before iterating.
     */
    @SerializedName(value = "services", alternate = {"serviceItems"})
    public List<ComboService> services;
    @SerializedName(value = "batteries", alternate = {"batteryList"})
    public List<Battery> batteries;
    @SerializedName(value = "vehicles", alternate = {"vehicleList"})
    public List<Vehicle> vehicles;
    @SerializedName(value = "helmets", alternate = {"helmetList"})
    public List<Helmet> helmets;

    /**
     * The vehicle price fields are plain doubles taken as sent; nothing here derives one from
     * another, so vehicleActualPrice is not recomputed from vehicleSalePrice and
     * vehicleReducePrice.
     */
    @SerializedName(value = "vehicleSalePrice", alternate = {"retailPrice"})
    public double vehicleSalePrice;
    @SerializedName(value = "vehiclePaidRentPrice", alternate = {"rentPrice"})
    public double vehiclePaidRentPrice;
    @SerializedName(value = "vehicleReducePrice", alternate = {"depreciaitionPrice"})
    public double vehicleReducePrice;
    @SerializedName(value = "vehicleActualPrice", alternate = {"sellPrice"})
    public double vehicleActualPrice;
    @SerializedName(value = "oldVehicle", alternate = {"vehicleRentStatus"})
    public boolean oldVehicle;

    public Combo() {
    }

    /**
     * Sets only a placeholder name; every number stays 0 and every list null, so getName returns
     * that text while the other String getters return empty strings.
     */
    public static Combo mock() {
        Combo combo = new Combo();
        combo.setName("套餐名称");
        return combo;
    }

    /**
     * Reads in exactly the order writeToParcel writes: comboId, name, imageUrl, desc, rentPeriod
     * and onward. Adding, removing or moving a read without the matching write gives every later
     * field the wrong value.
     */
    public Combo(Parcel in) {
        comboId = in.readLong();
        name = in.readString();
        imageUrl = in.readString();
        desc = in.readString();
        rentPeriod = in.readInt();
        comboMoney = in.readDouble();
        depositMoney = in.readDouble();
        totalMoney = in.readDouble();
        storeName = in.readString();
        storeInsId = in.readLong();
        vehicleId = in.readLong();
        // Each list is rebuilt through its element type's CREATOR, so the element classes must
        // keep their own write and read orders matched too.
        services = in.createTypedArrayList(ComboService.CREATOR);
        batteries = in.createTypedArrayList(Battery.CREATOR);
        vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        helmets = in.createTypedArrayList(Helmet.CREATOR);
        vehicleSalePrice = in.readDouble();
        vehiclePaidRentPrice = in.readDouble();
        vehicleReducePrice = in.readDouble();
        vehicleActualPrice = in.readDouble();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel stores.
        oldVehicle = in.readByte() != 0;
    }

    /**
     * The system calls createFromParcel to rebuild a Combo and newArray to allocate a typed array
     * of the requested size.
     */
    public static final Creator<Combo> CREATOR = new Creator<Combo>() {
        @Override
        public Combo createFromParcel(Parcel in) {
            return new Combo(in);
        }

        @Override
        public Combo[] newArray(int size) {
            return new Combo[size];
        }
    };

    public List<Battery> getBatteries() {
        return batteries;
    }

    public long getComboId() {
        return comboId;
    }

    public double getComboMoney() {
        return comboMoney;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    /**
     * A null desc becomes an empty string, so callers can bind the text without a null check; any
     * other value is returned unchanged.
     */
    public String getDesc() {
        return StringUtils.defaultString(desc);
    }

    public List<Helmet> getHelmets() {
        return helmets;
    }

    public String getImageUrl() {
        return StringUtils.defaultString(imageUrl);
    }

    public String getName() {
        return StringUtils.defaultString(name);
    }

    public int getRentPeriod() {
        return rentPeriod;
    }

    public List<ComboService> getServices() {
        return services;
    }

    public long getStoreInsId() {
        return storeInsId;
    }

    public String getStoreName() {
        return StringUtils.defaultString(storeName);
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getVehicleActualPrice() {
        return vehicleActualPrice;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public double getVehiclePaidRentPrice() {
        return vehiclePaidRentPrice;
    }

    public double getVehicleReducePrice() {
        return vehicleReducePrice;
    }

    public double getVehicleSalePrice() {
        return vehicleSalePrice;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public boolean isOldVehicle() {
        return oldVehicle;
    }

    public void setBatteries(List<Battery> batteries) {
        this.batteries = batteries;
    }

    public void setComboId(long comboId) {
        this.comboId = comboId;
    }

    public void setComboMoney(double comboMoney) {
        this.comboMoney = comboMoney;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHelmets(List<Helmet> helmets) {
        this.helmets = helmets;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldVehicle(boolean oldVehicle) {
        this.oldVehicle = oldVehicle;
    }

    public void setRentPeriod(int rentPeriod) {
        this.rentPeriod = rentPeriod;
    }

    public void setServices(List<ComboService> services) {
        this.services = services;
    }

    public void setStoreInsId(long storeInsId) {
        this.storeInsId = storeInsId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVehicleActualPrice(double vehicleActualPrice) {
        this.vehicleActualPrice = vehicleActualPrice;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehiclePaidRentPrice(double vehiclePaidRentPrice) {
        this.vehiclePaidRentPrice = vehiclePaidRentPrice;
    }

    public void setVehicleReducePrice(double vehicleReducePrice) {
        this.vehicleReducePrice = vehicleReducePrice;
    }

    public void setVehicleSalePrice(double vehicleSalePrice) {
        this.vehicleSalePrice = vehicleSalePrice;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(comboId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(desc);
        dest.writeInt(rentPeriod);
        dest.writeDouble(comboMoney);
        dest.writeDouble(depositMoney);
        dest.writeDouble(totalMoney);
        dest.writeString(storeName);
        dest.writeLong(storeInsId);
        dest.writeLong(vehicleId);
        // Each element is written through its own writeToParcel, and the four lists must stay in
        // the same order as the createTypedArrayList calls.
        dest.writeTypedList(services);
        dest.writeTypedList(batteries);
        dest.writeTypedList(vehicles);
        dest.writeTypedList(helmets);
        dest.writeDouble(vehicleSalePrice);
        dest.writeDouble(vehiclePaidRentPrice);
        dest.writeDouble(vehicleReducePrice);
        dest.writeDouble(vehicleActualPrice);
        dest.writeByte((byte) (oldVehicle ? 1 : 0));
    }

}
