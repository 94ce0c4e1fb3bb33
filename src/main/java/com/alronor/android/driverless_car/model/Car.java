/*
 * Holds one car record read by Gson from JSON and carries it between Android components as a
 * Parcelable. Alternate key names let several payload spellings fill the same field. getLatLng
 * turns the two coordinate strings into an AMap LatLng. writeToParcel and the Parcel constructor
 * must list the fields in the same order and with the same types, since the Parcel stores no field
 * names.
 */
package com.alronor.android.driverless_car.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

@Keep
public class Car implements Parcelable {

  public long id;

  /**
   * When reading JSON, either a "name" or a "carName" key fills this field; when writing, only
   * "name" is produced.
   */
  @SerializedName(value = "name", alternate = {"carName"})
  public String name;
  public String udid;
  public String plateNum;

  @SerializedName(value = "chassisModel", alternate = {"modelName", "bottomModel"})
  public String chassisModel;
  /**
   * The no-argument constructor leaves this at 1, so a JSON object without a status key keeps 1.
   * The Parcel constructor overwrites it.
   */
  public int status = 1;
  @SerializedName(value = "batteryPower", alternate = "electricQuantity")
  public String batteryPower;
  @SerializedName(value = "gpsUdid", alternate = "deviceUdid")
  public String gpsUdid;
  public long totalMileage;
  public long chargeNum;
  public long maintenanceTime;
  public String lat;
  public String lng;

  /**
   * Builds a sample car. id, name, chassisModel, gpsUdid, lat and lng stay 0 or null, so getLatLng
   * on the result returns null.
   */
  public static Car mock(String udid, String plateNum, int status, String battery, long totalMileage,
                          long chargeNum, long maintenanceTime) {
    Car car = new Car();
    car.setUdid(udid);
    car.setPlateNum(plateNum);
    car.setStatus(status);
    car.setBatteryPower(battery);
    car.setTotalMileage(totalMileage);
    car.setChargeNum(chargeNum);
    car.setMaintenanceTime(maintenanceTime);

    return car;
  }

  public String getBatteryPower() {
    return this.batteryPower;
  }

  public long getChargeNum() {
    return this.chargeNum;
  }

  public String getChassisModel() {
    return this.chassisModel;
  }

  public String getGpsUdid() {
    return this.gpsUdid;
  }

  public long getId() {
    return this.id;
  }

  public String getLat() {
    return this.lat;
  }

  /**
   * Returns null when either string is null or empty. Otherwise it parses both, so lat "45.77" and
   * lng "126.66" give LatLng(45.77, 126.66). A non-numeric string makes Double.parseDouble throw
   * NumberFormatException.
   */
  public LatLng getLatLng() {
    if (this.lat == null || this.lat.length() == 0) {
      return null;
    }
    if (this.lng == null || this.lng.length() == 0) {
      return null;
    }

    return new LatLng(Double.parseDouble(this.lat), Double.parseDouble(this.lng));
  }

  public String getLng() {
    return this.lng;
  }

  public long getMaintenanceTime() {
    return this.maintenanceTime;
  }

  public String getName() {
    return this.name;
  }

  public String getPlateNum() {
    return this.plateNum;
  }

  public int getStatus() {
    return this.status;
  }

  public long getTotalMileage() {
    return this.totalMileage;
  }

  public String getUdid() {
    return this.udid;
  }

  public void setBatteryPower(String batteryPower) {
    this.batteryPower = batteryPower;
  }

  public void setChargeNum(long chargeNum) {
    this.chargeNum = chargeNum;
  }

  public void setChassisModel(String chassisModel) {
    this.chassisModel = chassisModel;
  }

  public void setGpsUdid(String gpsUdid) {
    this.gpsUdid = gpsUdid;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }

  public void setLng(String lng) {
    this.lng = lng;
  }

  public void setMaintenanceTime(long maintenanceTime) {
    this.maintenanceTime = maintenanceTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPlateNum(String plateNum) {
    this.plateNum = plateNum;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTotalMileage(long totalMileage) {
    this.totalMileage = totalMileage;
  }

  public void setUdid(String udid) {
    this.udid = udid;
  }

  public Car() {
  }

  // --- Parcelable
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * lat and lng are written last, and the Parcel constructor must read them at the same positions.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeLong(id);
    out.writeString(name);
    out.writeString(udid);
    out.writeString(plateNum);
    out.writeString(chassisModel);
    out.writeInt(status);
    out.writeString(batteryPower);
    out.writeString(gpsUdid);
    out.writeLong(totalMileage);
    out.writeLong(chargeNum);
    out.writeLong(maintenanceTime);

    out.writeString(lat);
    out.writeString(lng);
  }

  public static final Parcelable.Creator<Car> CREATOR = new Parcelable.Creator<Car>() {
    @Override
    public Car createFromParcel(Parcel in) {
      return new Car(in);
    }

    @Override
    public Car[] newArray(int size) {
      return new Car[size];
    }
  };

  /**
   * Reads back in exactly writeToParcel's order. Adding a field to only one of the two shifts
   * every later value.
   */
  public Car(Parcel in) {
    id = in.readLong();
    name = in.readString();
    udid = in.readString();
    plateNum = in.readString();
    chassisModel = in.readString();
    status = in.readInt();
    batteryPower = in.readString();
    gpsUdid = in.readString();
    totalMileage = in.readLong();
    chargeNum = in.readLong();
    maintenanceTime = in.readLong();
    lat = in.readString();
    lng = in.readString();
  }
}
