/*
 * Represents one vehicle as Gson reads it from JSON and carries it between Android components as a
 * Parcelable. Alternate key names let differently named payloads fill the same fields. Values are
 * kept as the raw strings or integer codes received. String getters return "" instead of null,
 * numeric strings are converted through StringUtil on every call, and integer codes are turned
 * into booleans or Chinese labels. writeToParcel and the Parcel constructor share one field order
 * that must stay in step.
 */
package com.alronor.android.driverless_car.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.alronor.android.driverless_car.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@Keep
public class Vehicle implements Parcelable {

  @SerializedName(value = "id", alternate = {"vehicleId"})
  public String id;
  public String udid;
  @SerializedName(value = "number", alternate = {"bianhao"})
  public String number;
  public String vin;
  public String plateNum;
  @SerializedName(value = "brand", alternate = {"brandName"})
  public String brand;
  public String model;
  @SerializedName(value = "info", alternate = {"vehicleInfo"})
  public String info;
  @SerializedName(value = "imageUrl", alternate = {"imgUrl"})
  public String imageUrl;
  public String expressId;
  @SerializedName(value = "expressName", alternate = {"companyName"})
  public String expressName;
  public String driverId;
  public String driverName;
  @SerializedName(value = "idCardNo", alternate = {"IdentificationNumber"})
  public String idCardNo;
  /**
   * Filled from "isWarranty" or "isSecure" and stored in the Parcel as a byte.
   */
  @SerializedName(value = "isWarranty", alternate = {"isSecure"})
  public boolean isWarranty;
  @SerializedName(value = "violationNum", alternate = {"unclearNum"})
  public int violationNum;
  @SerializedName(value = "latitude", alternate = {"lat"})
  public String latitude;
  @SerializedName(value = "longitude", alternate = {"lng"})
  public String longitude;
  @SerializedName(value = "stationName", alternate = {"bindName"})
  public String stationName;
  public int isLock;
  @SerializedName(value = "isSupportLockOrUnLock", alternate = {"supportLock"})
  public int isSupportLockOrUnLock;
  /**
   * Code 2 means passed to both isInspectionPassed and getInspectionStr. Any other value counts as
   * not passed, including 0 when the key is absent.
   */
  @SerializedName(value = "inspection", alternate = {"yearCheckStatus", "isPass"})
  public int inspection;
  public int auditStatus;
  @SerializedName(value = "insuranceStatus", alternate = {"secureStatus"})
  public int insuranceStatus;
  @SerializedName(value = "inspectionStartTime", alternate = {"effectiveStartTime"})
  public String inspectionStartTime;
  @SerializedName(value = "inspectionEndTime", alternate = {"effectiveEndTime"})
  public String inspectionEndTime;
  public int bindStatus;
  @SerializedName(value = "ridingTotalTime", alternate = {"duration"})
  public String ridingTotalTime;  // 累计行驶时间
  @SerializedName(value = "totalMileage", alternate = {"totalMile", "countMileage"})
  public String totalMileage;
  @SerializedName(value = "remainMileage", alternate = {"currentMileage", "expectMile"})
  public String remainMileage;


  /**
   * Like every String getter here, this returns "" for a null field through
   * StringUtils.defaultString, so callers need no null check.
   */
  public String getBrand() {
    return StringUtils.defaultString(brand);
  }

  public String getDriverId() {
    return StringUtils.defaultString(driverId);
  }

  public String getDriverName() {
    return StringUtils.defaultString(driverName);
  }

  public String getExpressId() {
    return StringUtils.defaultString(expressId);
  }

  public String getExpressName() {
    return StringUtils.defaultString(expressName);
  }

  public String getId() {
    return StringUtils.defaultString(id);
  }

  public String getIdCardNo() {
    return StringUtils.defaultString(idCardNo);
  }

  public String getImageUrl() {
    return StringUtils.defaultString(imageUrl);
  }

  public String getInfo() {
    return StringUtils.defaultString(info);
  }

  public int getInspection() {
    return inspection;
  }

  /**
   * Converts the stored string on each call. The setter takes the raw String, so the getter and
   * setter types differ, as they also do for the mileage and riding time pairs.
   */
  public long getInspectionEndTime() {
    return StringUtil.parseLongOrZero(inspectionEndTime);
  }

  public long getInspectionStartTime() {
    return StringUtil.parseLongOrZero(inspectionStartTime);
  }

  /**
   * Returns the passed label for 2 and the not-passed label for any other code, matching
   * isInspectionPassed.
   */
  public String getInspectionStr() {
    return inspection == 2 ? "已年检" : "未年检";
  }

  public int getInsuranceStatus() {
    return insuranceStatus;
  }

  public int getIsLock() {
    return isLock;
  }

  /**
   * Returns the locked label for 1 and the unlocked label for 0, 2 or any other value.
   */
  public String getIsLockStr() {
    return isLock == 1 ? "已锁" : "未锁";
  }

  public int getIsSupportLockOrUnLock() {
    return isSupportLockOrUnLock;
  }

  /**
   * Parses both strings directly, not through the StringUtil helper used by getLatitude and
   * getLongitude. Both must therefore hold numbers: a null or non-numeric value makes
   * Double.parseDouble throw, whereas Car.getLatLng returns null for empty input.
   */
  public LatLng getLatLng() {
    double lat = Double.parseDouble(latitude);
    double lng = Double.parseDouble(longitude);
    return new LatLng(lat, lng);
  }

  public double getLatitude() {
    return StringUtil.parseDoubleOrZero(latitude);
  }

  public double getLongitude() {
    return StringUtil.parseDoubleOrZero(longitude);
  }

  public String getModel() {
    return StringUtils.defaultString(model);
  }

  public String getNumber() {
    return StringUtils.defaultString(number);
  }

  public String getPlateNum() {
    return StringUtils.defaultString(plateNum);
  }

  public float getRemainMileage() {
    return StringUtil.parseFloatOrZero(remainMileage);
  }

  public long getRidingTotalTime() {
    return StringUtil.parseLongOrZero(ridingTotalTime);
  }

  public String getStationName() {
    return StringUtils.defaultString(stationName);
  }

  public float getTotalMileage() {
    return StringUtil.parseFloatOrZero(totalMileage);
  }

  public String getUdid() {
    return StringUtils.defaultString(udid);
  }

  public String getVin() {
    return StringUtils.defaultString(vin);
  }

  public int getViolationNum() {
    return violationNum;
  }

  public int getAuditStatus() {
    return auditStatus;
  }

  public int getBindStatus() {
    return bindStatus;
  }

  /**
   * Audit, insurance and inspection all use 2 as their positive code, so auditStatus 1 returns
   * false.
   */
  public boolean isAuditPassed() {
    return (auditStatus == 2);
  }

  public boolean isBuyInsurance() {
    return (insuranceStatus == 2);
  }

  public boolean isInspectionPassed() {
    return (inspection == 2);
  }

  /**
   * Unlike the status codes above, lock support treats only 1 as positive.
   */
  public boolean isSupportLockOrUnLock() {
    return (isSupportLockOrUnLock == 1);
  }

  /**
   * True from five violations up: 4 gives false and 5 gives true.
   */
  public boolean isViolation() {
    return violationNum >= 5;
  }

  public boolean isWarranty() {
    return isWarranty;
  }

  public void setAuditStatus(int auditStatus) {
    this.auditStatus = auditStatus;
  }

  public void setBindStatus(int bindStatus) {
    this.bindStatus = bindStatus;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setDriverId(String driverId) {
    this.driverId = driverId;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public void setExpressId(String expressId) {
    this.expressId = expressId;
  }

  public void setExpressName(String expressName) {
    this.expressName = expressName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIdCardNo(String idCardNo) {
    this.idCardNo = idCardNo;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public void setInspection(int inspection) {
    this.inspection = inspection;
  }

  public void setInspectionEndTime(String inspectionEndTime) {
    this.inspectionEndTime = inspectionEndTime;
  }

  public void setInspectionStartTime(String inspectionStartTime) {
    this.inspectionStartTime = inspectionStartTime;
  }

  public void setInsuranceStatus(int insuranceStatus) {
    this.insuranceStatus = insuranceStatus;
  }

  public void setIsLock(int islock) {
    this.isLock = islock;
  }

  public void setIsSupportLockOrUnLock(int isSupportLockOrUnLock) {
    this.isSupportLockOrUnLock = isSupportLockOrUnLock;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setPlateNum(String plateNum) {
    this.plateNum = plateNum;
  }

  public void setRemainMileage(String remainMileage) {
    this.remainMileage = remainMileage;
  }

  public void setRidingTotalTime(String ridingTotalTime) {
    this.ridingTotalTime = ridingTotalTime;
  }

  public void setStationName(String stationName) {
    this.stationName = stationName;
  }

  public void setTotalMileage(String totalMileage) {
    this.totalMileage = totalMileage;
  }

  public void setUdid(String udid) {
    this.udid = udid;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }

  public void setViolationNum(int illegalNum) {
    this.violationNum = illegalNum;
  }

  public void setWarranty(boolean warranty) {
    this.isWarranty = warranty;
  }


  // --- Parcelable
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes every field in a fixed order, with the boolean as a byte. The Parcel constructor must
   * read each one back at the same position and with the same type, or every later field shifts.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(id);
    out.writeString(udid);
    out.writeString(number);
    out.writeString(vin);
    out.writeString(plateNum);
    out.writeString(brand);
    out.writeString(model);
    out.writeString(info);
    out.writeString(imageUrl);
    out.writeString(expressId);
    out.writeString(expressName);
    out.writeString(driverId);
    out.writeString(driverName);
    out.writeString(idCardNo);
    out.writeByte((byte) (isWarranty ? 1 : 0));
    out.writeInt(violationNum);

    out.writeString(latitude);
    out.writeString(longitude);
    out.writeString(stationName);
    out.writeInt(isLock);
    out.writeInt(isSupportLockOrUnLock);

    out.writeInt(inspection);
    out.writeInt(auditStatus);
    out.writeInt(insuranceStatus);
    out.writeString(inspectionStartTime);
    out.writeString(inspectionEndTime);
    out.writeInt(bindStatus);
    out.writeString(ridingTotalTime);
    out.writeString(totalMileage);
    out.writeString(remainMileage);
  }

  public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
    @Override
    public Vehicle createFromParcel(Parcel in) {
      return new Vehicle(in);
    }

    @Override
    public Vehicle[] newArray(int size) {
      return new Vehicle[size];
    }
  };

  /**
   * Mirrors writeToParcel's order. isWarranty becomes true for any nonzero byte.
   */
  public Vehicle(Parcel in) {
    id = in.readString();
    udid = in.readString();
    number = in.readString();
    vin = in.readString();
    plateNum = in.readString();
    brand = in.readString();
    model = in.readString();
    info = in.readString();
    imageUrl = in.readString();
    expressId = in.readString();
    expressName = in.readString();
    driverId = in.readString();
    driverName = in.readString();
    idCardNo = in.readString();
    isWarranty = in.readByte() != 0;
    violationNum = in.readInt();

    latitude = in.readString();
    longitude = in.readString();
    stationName = in.readString();
    isLock = in.readInt();
    isSupportLockOrUnLock = in.readInt();

    inspection = in.readInt();
    auditStatus = in.readInt();
    insuranceStatus = in.readInt();
    inspectionStartTime = in.readString();
    inspectionEndTime = in.readString();
    bindStatus = in.readInt();
    ridingTotalTime = in.readString();
    totalMileage = in.readString();
    remainMileage = in.readString();
  }

  /**
   * Used by Gson and by callers, and needed because the Parcel constructor would otherwise be the
   * only one. Strings start null and codes start at 0.
   */
  public Vehicle() {
  }
}
