/*
 * Holds devices as two lists, batteryInfos of Battery and vehicleInfos of Vehicle; each getter
 * returns the stored list itself, so changes made through it alter this object.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Vehicle;

import java.util.List;

public class GetMyDevicesResp {
  public List<Battery> batteryInfos;
  public List<Vehicle> vehicleInfos;

  public List<Battery> getBatteryInfos() {
    return batteryInfos;
  }

  public List<Vehicle> getVehicleInfos() {
    return vehicleInfos;
  }

  public void setBatteryInfos(List<Battery> batteryInfos) {
    this.batteryInfos = batteryInfos;
  }

  public void setVehicleInfos(List<Vehicle> vehicleInfos) {
    this.vehicleInfos = vehicleInfos;
  }
}
