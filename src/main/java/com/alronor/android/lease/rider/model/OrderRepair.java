/*
 * Models a repair order that Gson can fill from JSON under either of two key spellings per field,
 * and that Android can pass between components as a Parcelable. String getters turn null into an
 * empty string so callers never get null from them, while setters store whatever they are given,
 * null included. getStatusStr turns the integer status into a display label, and mock builds a
 * sample order. writeToParcel and the Parcel constructor move all twelve fields in one shared
 * order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

@Keep
public class OrderRepair implements Parcelable {

    public long cancelTime;
    public long createTime;

    public String id;
    /**
     * Gson accepts either the value key or the alternate key when reading and writes only the
     * value name; every annotated field below follows the same pattern.
     */
    @SerializedName(
            alternate = {"repair_sn"},
            value = "number"
    )
    public String number;
    @SerializedName(
            alternate = {"repair_message"},
            value = "repairInfo"
    )
    public String repairInfo;
    @SerializedName(
            alternate = {"falut_message"},
            value = "reportInfo"
    )
    public String reportInfo;
    public String serviceSn;
    @SerializedName(
            alternate = {"repair_status"},
            value = "status"
    )
    public int status;
    @SerializedName(
            alternate = {"total_pay"},
            value = "totalMoney"
    )
    public double totalMoney;
    @SerializedName(
            alternate = {"vehicleBianhao"},
            value = "vehicleNumber"
    )
    public String vehicleNumber;
    @SerializedName(
            alternate = {"model"},
            value = "vehicleModel"
    )
    public String vehicleModel;
    @SerializedName(
            alternate = {"warranty_id"},
            value = "warrantyId"
    )
    public String warrantyId;

    /**
     * Rebuilds instances through the Parcel constructor when Android unmarshals a parcel; newArray
     * only sizes an empty array.
     */
    public static final Creator<OrderRepair> CREATOR = new Creator<OrderRepair>() {

        public OrderRepair createFromParcel(Parcel parcel) {
            return new OrderRepair(parcel);
        }

        public OrderRepair[] newArray(int i) {
            return new OrderRepair[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public OrderRepair() {

    }

    /**
     * nextInt(4) yields 0 to 3, so a mock shows awaiting acceptance for 1, accepted for 2, and the
     * fallback under-repair label for 0 and 3; statuses 4, 5 and 6 never appear. Times and money
     * stay 0, and id, repairInfo, serviceSn, vehicleModel and warrantyId stay null until the
     * getters turn them into empty strings.
     */
    public static OrderRepair mock() {
        OrderRepair repair = new OrderRepair();
        repair.status = new Random().nextInt(4);
        repair.number = "WXDDH0123456789";
        repair.vehicleNumber = "CLBH123123123";
        repair.reportInfo = "电池故障；挡板故障；踏板故障；刹车故障";
        return repair;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        // StringUtils.defaultString returns an empty string for null and the value itself
        // otherwise; every other string getter here uses the same rule.
        return StringUtils.defaultString(id);
    }

    public String getNumber() {
        return StringUtils.defaultString(number);
    }

    public String getRepairInfo() {
        return StringUtils.defaultString(repairInfo);
    }

    public String getReportInfo() {
        return StringUtils.defaultString(reportInfo);
    }

    public String getServiceSn() {
        return StringUtils.defaultString(serviceSn);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes 1, 2, 4, 5 and 6 map to awaiting acceptance, accepted, awaiting payment, completed and
     * cancelled. Code 3, code 0 and any other value match no case and keep the initial
     * under-repair label; for example, status 3 returns the under-repair label.
     */
    public String getStatusStr() {
        String statusStr = "维修中";
        switch (status) {
            case 1:
                statusStr = "待接单";
                break;
            case 2:
                statusStr = "已接单";
                break;
            case 4:
                statusStr = "待支付";
                break;
            case 5:
                statusStr = "已完成";
                break;
            case 6:
                statusStr = "已取消";
                break;
        }
        return statusStr;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getVehicleModel() {
        return StringUtils.defaultString(vehicleModel);
    }

    public String getVehicleNumber() {
        return StringUtils.defaultString(vehicleNumber);
    }

    public String getWarrantyId() {
        return StringUtils.defaultString(warrantyId);
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRepairInfo(String repairInfo) {
        this.repairInfo = repairInfo;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setServiceSn(String serviceSn) {
        this.serviceSn = serviceSn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setWarrantyId(String warrantyId) {
        this.warrantyId = warrantyId;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read the same types in
     * the same sequence, so a field added or moved here must be mirrored there, or every later
     * read picks up the wrong bytes.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.number);
        parcel.writeInt(this.status);
        parcel.writeString(this.vehicleNumber);
        parcel.writeString(this.vehicleModel);
        parcel.writeString(this.reportInfo);
        parcel.writeString(this.repairInfo);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.cancelTime);
        parcel.writeString(this.serviceSn);
        parcel.writeString(this.warrantyId);
        parcel.writeDouble(this.totalMoney);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. readString can return null, so these fields
     * may hold null even though the getters hide it.
     */
    public OrderRepair(Parcel parcel) {
        this.id = parcel.readString();
        this.number = parcel.readString();
        this.status = parcel.readInt();
        this.vehicleNumber = parcel.readString();
        this.vehicleModel = parcel.readString();
        this.reportInfo = parcel.readString();
        this.repairInfo = parcel.readString();
        this.createTime = parcel.readLong();
        this.cancelTime = parcel.readLong();
        this.serviceSn = parcel.readString();
        this.warrantyId = parcel.readString();
        this.totalMoney = parcel.readDouble();
    }
}
