/*
 * Holds two lists of strings, one for battery and one for vehicle. The getters return the stored
 * list references as they are, or null if unset.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import java.util.List;

public class GetAgreementListResp {
  public List<String> battery;
  public List<String> vehicle;

  public List<String> getBattery() {
    return battery;
  }

  public List<String> getVehicle() {
    return vehicle;
  }

  public void setBattery(List<String> battery) {
    this.battery = battery;
  }

  public void setVehicle(List<String> vehicle) {
    this.vehicle = vehicle;
  }
}
