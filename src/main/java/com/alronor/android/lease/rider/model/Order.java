/*
 * Holds one lease order as Gson parses it, together with its package details, attached service,
 * battery, vehicle and helmet lists, and vehicle-sale figures, and carries it through Android
 * Parcels. Many fields accept two or three JSON key names. Derived values come from plain
 * arithmetic on stored fields: the payment countdown and the remaining days compare serverTime
 * with createTime or endTime, and the vehicle-sale prices are divided by 10000 when read. No
 * getter refreshes payRemainingTime, so calculatePayRemainingTime must run after createTime and
 * serverTime are set.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("ALL")
@Keep
public class Order implements Parcelable {

    @SerializedName(value = "id", alternate = {"orderId"})
    public String id;

    /**
     * Gson reads this field from any of the three listed keys; if more than one appears, the last
     * one read wins.
     */
    @SerializedName(value = "number", alternate = {"serviceSn", "saleOrderSn"})
    public String number;

    /**
     * getStatusStr and getVehicleSaleOrderStatusStr both read this field but map it differently,
     * so the same value can yield different labels.
     */
    @SerializedName(value = "status", alternate = {"payStatus", "saleStatus"})
    public int status; // * 是否支付：未支付1  已支付2  已完成 3  关闭4

    /**
     * type drives isRenewOrderType (1) and isSaleOrderType (2); any other value, including the 0
     * left by a missing key, is neither.
     */
    @SerializedName(value = "type", alternate = {"isParent"})
    public int type;

    /**
     * Amounts are stored as double exactly as parsed, with no rounding or scaling, unlike the four
     * vehicle price fields further down.
     */
    @SerializedName(value = "totalMoney", alternate = {"totalAmount"})
    public double totalMoney;

    /**
     * createTime, endTime, payTime and payRemainingTime have no annotation, so Gson fills them
     * only from keys with these exact names.
     */
    public long createTime;

    public long endTime;
    public long payTime;
    /**
     * Holds whatever Gson, setPayRemainingTime, a Parcel or calculatePayRemainingTime last stored;
     * it is never recomputed on read.
     */
    public long payRemainingTime;

    @SerializedName(value = "returnVehicleTime", alternate = {"returnTime"})
    public long returnVehicleTime;

    /**
     * Filled from "renewNum" or "rentNum".
     */
    @SerializedName(value = "renewNum", alternate = {"rentNum"})
    public int renewNum;

    @SerializedName(value = "payTradeNo", alternate = {"payRecordSn"})
    public String payTradeNo;

    public String businessSn;

    @SerializedName(value = "depositMoney", alternate = {"packageDeposit"})
    public double depositMoney;// 抵押金额

    @SerializedName(value = "realPayMoney", alternate = {"payAmount"})
    public double realPayMoney; // 实际已支付的套餐租金+抵押金

    @SerializedName(value = "totalPayMoney", alternate = {"totalPayAmount"})
    public double totalPayMoney; // 实际已支付的套餐租金

    @SerializedName(value = "comboName", alternate = {"productPackageName"})
    public String comboName; // 套餐名称

    @SerializedName(value = "imageUrl", alternate = {"imgUrl"})
    public String comboImageUrl; // 套餐图片
    @SerializedName(value = "desc", alternate = {"packageDescribe"})
    public String comboDesc; // 套餐描述

    @SerializedName(value = "comboRentPeriod", alternate = {"rentPeriod"})
    public int comboRentPeriod;

    @SerializedName(value = "comboTotalMoney", alternate = {"packageRent", "packAmount"})
    public double comboTotalMoney; // 套餐租金
    @SerializedName(value = "comboStatus", alternate = {"packageStatus"})
    public int comboStatus;

    /**
     * These lists stay null when the JSON has none of their keys, and the getters return them
     * unchanged, so callers must check for null before iterating.
     */
    @SerializedName(value = "services", alternate = {"serviceItems"})
    public List<ComboService> services; // 套餐附赠服务
    @SerializedName(value = "batteries", alternate = {"batteryList"})
    public List<Battery> batteries;
    @SerializedName(value = "vehicles", alternate = {"vehicleList"})
    public List<Vehicle> vehicles;
    @SerializedName(value = "helmets", alternate = {"helmetList"})
    public List<Helmet> helmets;

    /**
     * serverTime serves as "now" for both calculatePayRemainingTime and getRemainingDays, so those
     * results follow this stored value rather than the device clock.
     */
    @SerializedName(value = "serverTime", alternate = {"nowTime"})
    public long serverTime;

    @SerializedName(value = "storePhone", alternate = {"phone"})
    public String storePhone; // 客服电话

    @SerializedName(value = "returnVehicleStatus", alternate = {"rentStatus"})
    public int returnVehicleStatus; // 归还车辆状态 1待归还 ,5进行中；6 待填写；7 已关闭；8已完成
    /**
     * No annotation, so Gson fills it only from a "timeOut" key; otherwise it changes only through
     * setTimeOut or a Parcel.
     */
    public boolean timeOut;

    @SerializedName(value = "vehicleSaleAvailable", alternate = {"forSale"})
    public boolean vehicleSaleAvailable; // 车辆是否可出售的.
    @SerializedName(value = "vehicleSaleStatus", alternate = {"sellStatus"})
    public int vehicleSaleStatus; // 车辆出售状态: 0,待询问;1,未出售;2,出售中.
    /**
     * The four vehicle price fields hold raw values; their getters divide by 10000 and their
     * setters store the argument unchanged, so setVehicleSalePrice(x) followed by
     * getVehicleSalePrice() yields x / 10000.
     */
    @SerializedName(value = "vehicleSalePrice", alternate = {"retailPrice"})
    public double vehicleSalePrice; // 车辆售价.
    @SerializedName(value = "vehiclePaidRentPrice", alternate = {"rentPrice"})
    public double vehiclePaidRentPrice; // 车辆已付租金.
    @SerializedName(value = "vehicleReducePrice", alternate = {"depreciaitionPrice"})
    public double vehicleReducePrice; // 已付租金抵扣，车辆预计售卖后的价格.
    @SerializedName(value = "vehicleActualPrice", alternate = {"sellPrice"})
    public double vehicleActualPrice; // 车辆实际售价,实际支付的售价.
    @SerializedName(value = "oldVehicle", alternate = {"vehicleRentStatus"})
    public boolean oldVehicle; // 车辆是否已达到回收年限，可延期租卖状态判断

    public String storeName;

    public Order() {
    }

    /**
     * Each String getter in this class returns "" for a null field through
     * StringUtils.defaultString; list getters get no such default.
     */
    public String getBusinessSn() {
        return StringUtils.defaultString(businessSn);
    }

    public String getComboDesc() {
        return StringUtils.defaultString(comboDesc);
    }

    public int getComboRentPeriod() {
        return comboRentPeriod;
    }

    public int getComboStatus() {
        return comboStatus;
    }

    public double getComboTotalMoney() {
        return comboTotalMoney;
    }

    public String getNumber() {
        return StringUtils.defaultString(number);
    }

    public List<ComboService> getServices() {
        return services;
    }

    public void setComboStatus(int comboStatus) {
        this.comboStatus = comboStatus;
    }

    public String getStorePhone() {
        return StringUtils.defaultString(storePhone);
    }

    public String getStoreName() {
        return StringUtils.defaultString(storeName);
    }

    /**
     * Any other comboStatus, including the default 0, counts as not sold out.
     */
    public boolean isComboSoldOut() {
        // 租住套餐状态 2: 已售空
        return comboStatus == 2;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setReturnVehicleTime(long returnVehicleTime) {
        this.returnVehicleTime = returnVehicleTime;
    }

    public void setRenewNum(int renewNum) {
        this.renewNum = renewNum;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public void setServices(List<ComboService> services) {
        this.services = services;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setVehicleSalePrice(double vehicleSalePrice) {
        this.vehicleSalePrice = vehicleSalePrice;
    }

    public void setVehiclePaidRentPrice(double vehiclePaidRentPrice) {
        this.vehiclePaidRentPrice = vehiclePaidRentPrice;
    }

    public void setVehicleReducePrice(double vehicleReducePrice) {
        this.vehicleReducePrice = vehicleReducePrice;
    }

    public void setVehicleActualPrice(double vehicleActualPrice) {
        this.vehicleActualPrice = vehicleActualPrice;
    }

    public void setComboTotalMoney(double comboTotalMoney) {
        this.comboTotalMoney = comboTotalMoney;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setComboRentPeriod(int comboRentPeriod) {
        this.comboRentPeriod = comboRentPeriod;
    }

    public List<Helmet> getHelmets() {
        return helmets;
    }

    public void setHelmets(List<Helmet> helmets) {
        this.helmets = helmets;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
    }

    public void setComboDesc(String comboDesc) {
        this.comboDesc = comboDesc;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isVehicleSaleAvailable() {
        return vehicleSaleAvailable;
    }

    public void setVehicleSaleAvailable(boolean vehicleSaleAvailable) {
        this.vehicleSaleAvailable = vehicleSaleAvailable;
    }

    public int getVehicleSaleStatus() {
        return vehicleSaleStatus;
    }

    public void setVehicleSaleStatus(int vehicleSaleStatus) {
        this.vehicleSaleStatus = vehicleSaleStatus;
    }

    public boolean isOldVehicle() {
        return oldVehicle;
    }

    public void setOldVehicle(boolean oldVehicle) {
        this.oldVehicle = oldVehicle;
    }

    /**
     * Allows a 900-unit window (60 * 15) counted from createTime, clamped at zero; for example,
     * serverTime - createTime = 300 gives 600, and a gap of 1000 gives max(0, -100) = 0. Both
     * times must use the same unit.
     */
    public void calculatePayRemainingTime() {
        payRemainingTime = Math.max(0, 60 * 15/* 剩余15分钟 */ - (serverTime - createTime));
    }

    /**
     * Divides the gap by 86400, so it treats times as seconds, and rounds down; a gap of 200000
     * gives 2.31, which becomes 2. A past endTime gives a negative result, so a gap of -1000 gives
     * floor(-0.0116) = -1. The division runs in float.
     */
    public int getRemainingDays() {
        return (int) Math.floor((endTime - serverTime) / 1.0f / 60 / 60 / 24);
    }

    public void setBatteries(List<Battery> batteries) {
        this.batteries = batteries;
    }

    public List<Battery> getBatteries() {
        return batteries;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    /**
     * Maps status 1, 2 and 3 to their labels; 4, 0 and any unknown value fall through to the
     * initial "已关闭" label. Here 2 is shown as "进行中".
     */
    public String getStatusStr() {
        String prefix = "已关闭";
        switch (status) {
            case 1:
                prefix = "待支付";
                break;
            case 2:
                prefix = "进行中";
                break;
            case 3:
                prefix = "已完成";
                break;
        }
        return prefix;
    }

    public int getReturnVehicleStatus() {
        return returnVehicleStatus;
    }

    public void setReturnVehicleStatus(int returnVehicleStatus) {
        this.returnVehicleStatus = returnVehicleStatus;
    }

    public boolean isReturningVehicle() {
        // 归还车辆状态 5: 进行中
        return returnVehicleStatus == 5;
    }

    public boolean isSaleOrderType() {
        return type == 2;
    }

    public String getComboImageUrl() {
        return StringUtils.defaultString(comboImageUrl);
    }

    public void setComboImageUrl(String comboImageUrl) {
        this.comboImageUrl = comboImageUrl;
    }

    /**
     * Differs from getStatusStr in that 2 maps to "已完成" and 3 is not handled, so 3 falls back to
     * the "已关闭" label.
     */
    public String getVehicleSaleOrderStatusStr() {
        String prefix = "已关闭";
        switch (status) {
            case 1:
                prefix = "待支付";
                break;
            case 2:
                prefix = "已完成";
                break;
        }
        return prefix;
    }

    public boolean isRenewOrderType() {
        return type == 1;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return StringUtils.defaultString(id);
    }

    public long getPayTime() {
        return payTime;
    }

    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public double getRealPayMoney() {
        return realPayMoney;
    }

    public long getReturnVehicleTime() {
        return returnVehicleTime;
    }

    public int getRenewNum() {
        return renewNum;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalPayMoney() {
        return totalPayMoney;
    }

    public String getComboName() {
        return StringUtils.defaultString(comboName);
    }

    public String getPayTradeNo() {
        return StringUtils.defaultString(payTradeNo);
    }

    /**
     * Scales the raw value down on every call; for example, a stored 35000000 returns 3500.0. The
     * other three vehicle price getters work the same way.
     */
    public double getVehicleSalePrice() {
        return vehicleSalePrice / 10000;
    }

    public double getVehiclePaidRentPrice() {
        return vehiclePaidRentPrice / 10000;
    }

    public double getVehicleReducePrice() {
        return vehicleReducePrice / 10000;
    }

    public double getVehicleActualPrice() {
        return vehicleActualPrice / 10000;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayRemainingTime(long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }

    public void setRealPayMoney(double realPayMoney) {
        this.realPayMoney = realPayMoney;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalPayMoney(double totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    /**
     * Returns an Order with every field at its default: null strings and lists, zero numbers,
     * false flags. The String getters still return "".
     */
    public static Order mock() {
        return new Order();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, including the position of
     * each list and each boolean byte; a mismatch misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeDouble(this.totalMoney);
        dest.writeLong(this.createTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.payRemainingTime);
        dest.writeLong(this.returnVehicleTime);
        dest.writeInt(this.renewNum);
        dest.writeString(this.payTradeNo);
        dest.writeString(this.businessSn);
        dest.writeDouble(this.depositMoney);
        dest.writeDouble(this.realPayMoney);
        dest.writeDouble(this.totalPayMoney);
        dest.writeString(this.comboName);
        dest.writeString(this.comboImageUrl);
        dest.writeString(this.comboDesc);
        dest.writeInt(this.comboRentPeriod);
        dest.writeDouble(this.comboTotalMoney);
        dest.writeInt(this.comboStatus);
        // writeTypedList records a null list with a marker that createTypedArrayList turns back
        // into null, and it writes each element through that element's own Parcelable code.
        dest.writeTypedList(this.services);
        dest.writeTypedList(this.batteries);
        dest.writeTypedList(this.vehicles);
        dest.writeTypedList(this.helmets);
        dest.writeLong(this.serverTime);
        dest.writeString(this.storePhone);
        dest.writeInt(this.returnVehicleStatus);
        // Booleans go into the parcel as a single byte, 1 or 0, since the writer is given no
        // boolean here.
        dest.writeByte(this.timeOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vehicleSaleAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vehicleSaleStatus);
        dest.writeDouble(this.vehicleSalePrice);
        dest.writeDouble(this.vehiclePaidRentPrice);
        dest.writeDouble(this.vehicleReducePrice);
        dest.writeDouble(this.vehicleActualPrice);
        dest.writeByte(this.oldVehicle ? (byte) 1 : (byte) 0);
        dest.writeString(this.storeName);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; each list is rebuilt with its
     * element class's CREATOR, so ComboService, Battery, Vehicle and Helmet must each expose one.
     */
    public Order(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.totalMoney = in.readDouble();
        this.createTime = in.readLong();
        this.endTime = in.readLong();
        this.payTime = in.readLong();
        this.payRemainingTime = in.readLong();
        this.returnVehicleTime = in.readLong();
        this.renewNum = in.readInt();
        this.payTradeNo = in.readString();
        this.businessSn = in.readString();
        this.depositMoney = in.readDouble();
        this.realPayMoney = in.readDouble();
        this.totalPayMoney = in.readDouble();
        this.comboName = in.readString();
        this.comboImageUrl = in.readString();
        this.comboDesc = in.readString();
        this.comboRentPeriod = in.readInt();
        this.comboTotalMoney = in.readDouble();
        this.comboStatus = in.readInt();
        this.services = in.createTypedArrayList(ComboService.CREATOR);
        this.batteries = in.createTypedArrayList(Battery.CREATOR);
        this.vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        this.helmets = in.createTypedArrayList(Helmet.CREATOR);
        this.serverTime = in.readLong();
        this.storePhone = in.readString();
        this.returnVehicleStatus = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 bytes written for the three
        // boolean flags.
        this.timeOut = in.readByte() != 0;
        this.vehicleSaleAvailable = in.readByte() != 0;
        this.vehicleSaleStatus = in.readInt();
        this.vehicleSalePrice = in.readDouble();
        this.vehiclePaidRentPrice = in.readDouble();
        this.vehicleReducePrice = in.readDouble();
        this.vehicleActualPrice = in.readDouble();
        this.oldVehicle = in.readByte() != 0;
        this.storeName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Order objects and arrays from a
     * Parcel.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
