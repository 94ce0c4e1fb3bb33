/*
 * Holds one charging-fee record with its serial, payment status, amount, time, cabinet and store;
 * Gson parses it and Android Parcels carry it. The String getters return "" for null fields, and
 * the fields themselves keep null. writeToParcel and the Parcel constructor share one field order,
 * which differs from the declaration order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("ALL")
@Keep
public class OrderCharging implements Parcelable {

    public String id;
    public String chargingSn; // 计费编号.
    /**
     * This numbering does not match Order.status, where 1 means unpaid, so the same int means
     * different things in the two classes.
     */
    public int payStatus; // 支付状态: 1,已支付;2,待支付;3已关闭.
    public double amount; // 订单金额.
    public long createTime; // 创建时间.
    /**
     * Gson fills this from "cabinetNo" or "qrcode"; if both appear, the last one read wins.
     */
    @SerializedName(value = "cabinetNo", alternate = {"qrcode"})
    public String cabinetNo; // 柜号.
    public String storeName; // 门店名称.

    public OrderCharging() {
    }

    public double getAmount() {
        return amount;
    }

    public String getCabinetNo() {
        return StringUtils.defaultString(cabinetNo);
    }

    public String getChargingSn() {
        return StringUtils.defaultString(chargingSn);
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return StringUtils.defaultString(id);
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getStoreName() {
        return StringUtils.defaultString(storeName);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCabinetNo(String cabinetNo) {
        this.cabinetNo = cabinetNo;
    }

    public void setChargingSn(String chargingSn) {
        this.chargingSn = chargingSn;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Sets only amount to 9.99, so every other field keeps its default: null strings, 0 payStatus
     * and 0 createTime.
     */
    public static OrderCharging mock() {
        OrderCharging oc = new OrderCharging();
        oc.setAmount(9.99);
        return oc;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * storeName is written before cabinetNo, the reverse of the declaration order; the Parcel
     * constructor mirrors this, and the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.chargingSn);
        dest.writeInt(this.payStatus);
        dest.writeDouble(this.amount);
        dest.writeLong(this.createTime);
        dest.writeString(this.storeName);
        dest.writeString(this.cabinetNo);
    }

    /**
     * Reads back in writeToParcel's exact order and types; swapping the last two reads would
     * exchange storeName and cabinetNo.
     */
    public OrderCharging(Parcel in) {
        this.id = in.readString();
        this.chargingSn = in.readString();
        this.payStatus = in.readInt();
        this.amount = in.readDouble();
        this.createTime = in.readLong();
        this.storeName = in.readString();
        this.cabinetNo = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild OrderCharging objects and
     * arrays from a Parcel.
     */
    public static final Creator<OrderCharging> CREATOR = new Creator<OrderCharging>() {
        @Override
        public OrderCharging createFromParcel(Parcel source) {
            return new OrderCharging(source);
        }

        @Override
        public OrderCharging[] newArray(int size) {
            return new OrderCharging[size];
        }
    };
}
