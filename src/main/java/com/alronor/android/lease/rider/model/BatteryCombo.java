/*
 * Holds one battery rental package offer: brand, model, image, quantity, deposit, rent, total,
 * rental period, description and store. Gson fills it from JSON, and the @SerializedName
 * alternates let several payload shapes fill the same field; for example, either "batteryName" or
 * "modelName" lands in modelName. As a Parcelable it can be handed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order. The
 * brand, model and store getters turn null into an empty string, while the other getters return
 * the raw field.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * 电池套餐
 */
@Keep
public class BatteryCombo implements Parcelable {
    /**
     * Unlike most fields below, id has no alternate JSON key names.
     */
    public long id;
    /**
     * 品牌
     */
    public String brandName;
    /**
     * 型号
     */
    @SerializedName(value = "modelName", alternate = "batteryName")
    public String modelName;
    /**
     * 图片
     */
    @SerializedName(value = "imageUrl", alternate = {"batteryUrl", "url"})
    public String imageUrl;
    /**
     * 数量
     */
    @SerializedName(value = "productNum", alternate = "num")
    public int productNum;
    /**
     * 押金
     */
    @SerializedName(value = "depositMoney", alternate = {"batteryDeposit", "deposit"})
    public double depositMoney;
    /**
     * 租金
     */
    @SerializedName(value = "rentMoney", alternate = {"batteryRent", "rent"})
    public double rentMoney;
    /**
     * 总共金额
     */
    public double totalMoney;
    /**
     * 租期
     */
    public int rentPeriod;
    /**
     * 套餐介绍
     */
    @SerializedName(value = "desc", alternate = "batteryPriceDesc")
    public String desc;
    /**
     * 门店名称
     */
    public String storeName;

    /**
     * StringUtils.defaultString turns a null brandName into "", so callers can display or
     * concatenate it without a null check. getModelName and getStoreName do the same.
     */
    public String getBrandName() {
        return StringUtils.defaultString(brandName);
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    /**
     * No default is applied here, so this can return null when the payload had no "desc" or
     * "batteryPriceDesc" key. getImageUrl behaves the same way.
     */
    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getModelName() {
        return StringUtils.defaultString(modelName);
    }

    public int getProductNum() {
        return productNum;
    }

    public double getRentMoney() {
        return rentMoney;
    }

    public int getRentPeriod() {
        return rentPeriod;
    }

    public String getStoreName() {
        return StringUtils.defaultString(storeName);
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setRentMoney(double rentMoney) {
        this.rentMoney = rentMoney;
    }

    public void setRentPeriod(int rentPeriod) {
        this.rentPeriod = rentPeriod;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. If a field is
        // added or moved on only one side, every later value is read into the wrong field.
        dest.writeLong(this.id);
        // Parcel.writeString accepts null and readString returns it as null, so null strings
        // survive the round trip.
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.productNum);
        dest.writeDouble(this.depositMoney);
        dest.writeDouble(this.rentMoney);
        dest.writeDouble(this.totalMoney);
        dest.writeInt(this.rentPeriod);
        dest.writeString(this.desc);
        dest.writeString(this.storeName);
    }

    /**
     * Gson uses this no-arg constructor when present, so any field missing from the JSON keeps its
     * Java default: 0, 0.0 or null.
     */
    public BatteryCombo() {
    }

    /**
     * Reads fields in the same sequence that writeToParcel wrote them.
     */
    public BatteryCombo(Parcel in) {
        this.id = in.readLong();
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.imageUrl = in.readString();
        this.productNum = in.readInt();
        this.depositMoney = in.readDouble();
        this.rentMoney = in.readDouble();
        this.totalMoney = in.readDouble();
        this.rentPeriod = in.readInt();
        this.desc = in.readString();
        this.storeName = in.readString();
    }

    public static final Parcelable.Creator<BatteryCombo> CREATOR = new Parcelable.Creator<BatteryCombo>() {
        @Override
        public BatteryCombo createFromParcel(Parcel source) {
            return new BatteryCombo(source);
        }

        @Override
        public BatteryCombo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new BatteryCombo[size];
        }
    };
}
