/*
 * Describes one renewal (rent payment) record of a battery order: ids, business number, status,
 * amount and timestamps. Gson fills it from JSON, with "renewStatus" and "payMoneyReturn" accepted
 * as alternate keys. calculatePayRemainingTime sets a 900-second payment window from serverTime
 * and createTime. payCountdown then lowers that value by one per call and never lets it go below
 * zero, so a caller ticking it once a second drives a countdown. getStatusStr maps the numeric
 * status to a display label, and the Parcelable methods copy every field in one fixed order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BatteryOrderRenewRecord implements Parcelable {

    /**
     * 租金订单记录id
     */
    public long rentOrderId;
    /**
     * 业务订单id
     */
    public long serviceOrderId;
    /**
     * 业务单号
     */
    public String businessSn;
    /**
     * 订单状态
     */
    @SerializedName(value = "status", alternate = "renewStatus")
    public int status;
    /**
     * 订单金额
     */
    @SerializedName(value = "amount", alternate = "payMoneyReturn")
    public double amount;
    /**
     * Timestamps are treated as seconds by the 900-second window calculation.
     */
    public long createTime;
    public long payTime;
    /**
     * 结束时间
     */
    public long endTime;
    public long serverTime;
    /**
     * 支付剩余时间
     * 订单创建时间开始15分钟
     */
    public long payRemainingTime;

    /**
     * Returns an empty record: numbers are 0 and businessSn is null.
     */
    public static BatteryOrderRenewRecord mock() {
        return new BatteryOrderRenewRecord();
    }

    /**
     * Uses the same formula as BatteryOrder. Example: createTime 500 and serverTime 800 leave 900
     * - 300 = 600. A gap over 900 is clamped to 0.
     */
    public void calculatePayRemainingTime() {
        this.payRemainingTime = Math.max(0L, 900L - (this.serverTime - this.createTime));
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Unlike BatteryOrder.getBusinessSn, no default is applied here, so this can return null.
     */
    public String getBusinessSn() {
        return businessSn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getRentOrderId() {
        return rentOrderId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 1 gives "未续费" (not renewed) and 2 gives "已续费" (renewed). Any other value, including
     * the default 0, gives an empty string.
     */
    public String getStatusStr() {
        switch (status) {
            case 1:
                return "未续费";
            case 2:
                return "已续费";
            default:
                return "";
        }
    }

    /**
     * Each call removes one unit. Example: 1 becomes 0, and 0 becomes -1, which is reset to 0.
     * Calls after expiry therefore leave the value at 0.
     */
    public void payCountdown() {
        this.payRemainingTime--;
        if (this.payRemainingTime < 0) {
            this.payRemainingTime = 0;
        }
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPayRemainingTime(long payRemainingTime) {
        this.payRemainingTime = payRemainingTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setRentOrderId(long rentOrderId) {
        this.rentOrderId = rentOrderId;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below, field for field.
        dest.writeLong(this.rentOrderId);
        dest.writeLong(this.serviceOrderId);
        dest.writeString(this.businessSn);
        dest.writeInt(this.status);
        dest.writeDouble(this.amount);
        dest.writeLong(this.createTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.serverTime);
        dest.writeLong(this.payRemainingTime);
    }

    public BatteryOrderRenewRecord() {
    }

    /**
     * Reads fields in the same sequence that writeToParcel wrote them, including the current
     * countdown value.
     */
    public BatteryOrderRenewRecord(Parcel in) {
        this.rentOrderId = in.readLong();
        this.serviceOrderId = in.readLong();
        this.businessSn = in.readString();
        this.status = in.readInt();
        this.amount = in.readDouble();
        this.createTime = in.readLong();
        this.payTime = in.readLong();
        this.endTime = in.readLong();
        this.serverTime = in.readLong();
        this.payRemainingTime = in.readLong();
    }

    public static final Parcelable.Creator<BatteryOrderRenewRecord> CREATOR = new Parcelable.Creator<BatteryOrderRenewRecord>() {
        @Override
        public BatteryOrderRenewRecord createFromParcel(Parcel source) {
            return new BatteryOrderRenewRecord(source);
        }

        @Override
        public BatteryOrderRenewRecord[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new BatteryOrderRenewRecord[size];
        }
    };
}
