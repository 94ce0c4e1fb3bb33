/*
 * Holds a battery's last reported position and time; Gson fills each field from a JSON key with a
 * different name.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import com.google.gson.annotations.SerializedName;

public class GetBatteryLocationResp {
  /**
   * Filled from the JSON key messageTimestamp.
   */
  @SerializedName("messageTimestamp")
  public long lastUpdateTime;
  /**
   * Latitude and longitude stay strings as received, so callers must parse them before any numeric
   * use.
   */
  @SerializedName("sbmLatitude")
  public String lat;
  @SerializedName("sbmLongitude")
  public String lng;

  public long getLastUpdateTime() {
    return lastUpdateTime;
  }

  public String getLat() {
    return lat;
  }

  public String getLng() {
    return lng;
  }

  public void setLastUpdateTime(long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }

  public void setLng(String lng) {
    this.lng = lng;
  }
}
