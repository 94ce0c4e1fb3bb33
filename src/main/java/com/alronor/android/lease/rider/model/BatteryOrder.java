/*
 * Describes one battery rent order: identifiers, status, shelf status, product, store, counts,
 * money amounts and timestamps. Gson fills it from JSON, and the alternate keys let differently
 * shaped responses fill the same fields, such as "viewStatus" into status or the "...Return" keys
 * into the money fields. payRemainingTime is not filled by the JSON mapping shown. Instead,
 * calculatePayRemainingTime derives it from serverTime and createTime, so it must be called after
 * both are set. getRemainingDays works out whole days from serverTime to endTime. Both methods
 * treat times as seconds. All fields, including the computed countdown, round-trip through the
 * Parcelable methods in a fixed order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@Keep
public class BatteryOrder implements Parcelable {

    /**
     * 租金订单id
     */
    @SerializedName(value = "id", alternate = "rentOrderId")
    public long id;
    /**
     * 业务订单id
     */
    public long serviceOrderId;
    /**
     * 业务订单编号
     */
    public String serviceOrderSn;
    /**
     * 业务单号
     */
    public String businessSn;
    /**
     * 租金订单状态
     */
    @SerializedName(value = "status", alternate = "viewStatus")
    public int status;
    /**
     * 货架状态
     * 1.已下架
     */
    public int shelfStatus;
    /**
     * 品牌
     */
    @SerializedName(value = "brandName", alternate = "batteryBrandName")
    public String brandName;
    /**
     * 型号
     */
    @SerializedName(value = "modelName", alternate = {"batteryName", "batteryModelName"})
    public String modelName;
    /**
     * 数量
     */
    @SerializedName(value = "productNum", alternate = "batteryNum")
    public int productNum;
    /**
     * 门店名称
     */
    public String storeName;
    /**
     * 门店电话
     */
    public String storePhone;
    /**
     * 租期
     */
    public int rentPeriod;
    /**
     * 待续费数量
     */
    @SerializedName(value = "waitRenewNum", alternate = {"renewalNum", "waitPayNum"})
    public int waitRenewNum;
    /**
     * 续费记录数量
     */
    @SerializedName(value = "renewRecordNum", alternate = "rentNum")
    public int renewRecordNum;
    /**
     * 租金
     */
    @SerializedName(value = "rentMoney", alternate = {"batteryRent", "rentMoneyReturn"})
    public double rentMoney;
    /**
     * 押金
     */
    @SerializedName(value = "depositMoney", alternate = {"deposit", "depositReturn"})
    public double depositMoney;
    /**
     * 待支付租金
     */
    @SerializedName(value = "waitPayMoney", alternate = "waitPayMoneyReturn")
    public double waitPayMoney;
    /**
     * 实际支付租金
     */
    @SerializedName(value = "actualPayMoney", alternate = "actualPayMoneyReturn")
    public double actualPayMoney;
    /**
     * 产生租金
     */
    public double accruingPayMoney;
    /**
     * 总租金
     */
    @SerializedName(value = "totalMoney", alternate = "totalMoneyReturn")
    public double totalMoney;
    /**
     * calculatePayRemainingTime compares serverTime minus createTime against 900, so these
     * timestamps are treated as seconds.
     */
    public long createTime;
    public long payTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * The server's notion of now, read from "serverTime" or "curTime". Both the payment countdown
     * and the days-remaining count measure from this field rather than from the device clock.
     */
    @SerializedName(value = "serverTime", alternate = "curTime")
    public long serverTime;
    /**
     * 是否过期未支付
     */
    public boolean timeOut;
    /**
     * 支付剩余时间
     * 订单创建时间开始15分钟
     */
    public long payRemainingTime;

    /**
     * Returns an empty order: numbers are 0, strings are null and timeOut is false. The string
     * getters still return "" for it.
     */
    public static BatteryOrder mock() {
        return new BatteryOrder();
    }

    /**
     * The payment window is 900 seconds from createTime. Example: with createTime 1000 and
     * serverTime 1300, 900 - 300 = 600 seconds remain. With serverTime 2000, 900 - 1000 = -100,
     * which is clamped to 0. If serverTime is earlier than createTime, the result exceeds 900. The
     * value is stored only once and does not change by itself.
     */
    public void calculatePayRemainingTime() {
        this.payRemainingTime = Math.max(0L, 900L - (this.serverTime - this.createTime));
    }

    public int getRemainingDays() {
        // The difference in seconds is divided by 86400 and floored. Example: endTime - serverTime
        // = 200000 gives 2.31, so the result is 2. Because floor rounds down, an end time 3600
        // seconds in the past gives -1, not 0.
        return (int) Math.floor((getEndTime() - getServerTime()) * 1f / 60 / 60 / 24);
    }

    public double getAccruingPayMoney() {
        return accruingPayMoney;
    }

    public double getActualPayMoney() {
        return actualPayMoney;
    }

    /**
     * Returns "" instead of null. The same applies to businessSn, modelName, serviceOrderSn,
     * storeName and storePhone.
     */
    public String getBrandName() {
        return StringUtils.defaultString(brandName);
    }

    public String getBusinessSn() {
        return StringUtils.defaultString(businessSn);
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

    public long getId() {
        return id;
    }

    public String getModelName() {
        return StringUtils.defaultString(modelName);
    }

    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getRenewRecordNum() {
        return renewRecordNum;
    }

    public double getRentMoney() {
        return rentMoney;
    }

    public int getRentPeriod() {
        return rentPeriod;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public String getServiceOrderSn() {
        return StringUtils.defaultString(serviceOrderSn);
    }

    public int getShelfStatus() {
        return shelfStatus;
    }

    /**
     * Only shelfStatus 1 counts as off the shelf. Every other value, including the default 0, is
     * treated as still offered.
     */
    public boolean isComboSoldOut() {
        //1.已下架
        return shelfStatus == 1;
    }

    /**
     * 租金订单状态
     */
    public int getStatus() {
        return status;
    }


    public String getStoreName() {
        return StringUtils.defaultString(storeName);
    }

    public String getStorePhone() {
        return StringUtils.defaultString(storePhone);
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getWaitPayMoney() {
        return waitPayMoney;
    }

    public int getWaitRenewNum() {
        return waitRenewNum;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setAccruingPayMoney(double accruingPayMoney) {
        this.accruingPayMoney = accruingPayMoney;
    }

    public void setActualPayMoney(double actualPayMoney) {
        this.actualPayMoney = actualPayMoney;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPayRemainingTime(long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setRenewRecordNum(int renewRecordNum) {
        this.renewRecordNum = renewRecordNum;
    }

    public void setRentMoney(double rentMoney) {
        this.rentMoney = rentMoney;
    }

    public void setRentPeriod(int rentPeriod) {
        this.rentPeriod = rentPeriod;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn;
    }

    public void setShelfStatus(int shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setWaitPayMoney(double waitPayMoney) {
        this.waitPayMoney = waitPayMoney;
    }

    public void setWaitRenewNum(int waitRenewNum) {
        this.waitRenewNum = waitRenewNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must stay identical to the Parcel constructor below. Otherwise every
        // later value is read into the wrong field.
        dest.writeLong(this.id);
        dest.writeLong(this.serviceOrderId);
        dest.writeString(this.serviceOrderSn);
        dest.writeString(this.businessSn);
        dest.writeInt(this.status);
        dest.writeInt(this.shelfStatus);
        dest.writeString(this.brandName);
        dest.writeString(this.modelName);
        dest.writeInt(this.productNum);
        dest.writeString(this.storeName);
        dest.writeString(this.storePhone);
        dest.writeInt(this.rentPeriod);
        dest.writeInt(this.waitRenewNum);
        dest.writeInt(this.renewRecordNum);
        dest.writeDouble(this.rentMoney);
        dest.writeDouble(this.depositMoney);
        dest.writeDouble(this.waitPayMoney);
        dest.writeDouble(this.actualPayMoney);
        dest.writeDouble(this.accruingPayMoney);
        dest.writeDouble(this.totalMoney);
        dest.writeLong(this.createTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.serverTime);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.timeOut ? (byte) 1 : (byte) 0);
        // The computed countdown is parceled, so a receiving component gets it without calling
        // calculatePayRemainingTime again.
        dest.writeLong(this.payRemainingTime);
    }

    /**
     * Gson uses this no-arg constructor when present, so missing keys leave fields at their Java
     * defaults.
     */
    public BatteryOrder() {
    }

    public BatteryOrder(Parcel in) {
        this.id = in.readLong();
        this.serviceOrderId = in.readLong();
        this.serviceOrderSn = in.readString();
        this.businessSn = in.readString();
        this.status = in.readInt();
        this.shelfStatus = in.readInt();
        this.brandName = in.readString();
        this.modelName = in.readString();
        this.productNum = in.readInt();
        this.storeName = in.readString();
        this.storePhone = in.readString();
        this.rentPeriod = in.readInt();
        this.waitRenewNum = in.readInt();
        this.renewRecordNum = in.readInt();
        this.rentMoney = in.readDouble();
        this.depositMoney = in.readDouble();
        this.waitPayMoney = in.readDouble();
        this.actualPayMoney = in.readDouble();
        this.accruingPayMoney = in.readDouble();
        this.totalMoney = in.readDouble();
        this.createTime = in.readLong();
        this.payTime = in.readLong();
        this.endTime = in.readLong();
        this.serverTime = in.readLong();
        // Any nonzero byte reads back as true.
        this.timeOut = in.readByte() != 0;
        this.payRemainingTime = in.readLong();
    }

    public static final Parcelable.Creator<BatteryOrder> CREATOR = new Parcelable.Creator<BatteryOrder>() {
        @Override
        public BatteryOrder createFromParcel(Parcel source) {
            return new BatteryOrder(source);
        }

        @Override
        public BatteryOrder[] newArray(int size) {
            return new BatteryOrder[size];
        }
    };
}
