/*
 * Wraps a single batterySn string with a getter and setter; it is null until set.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class GetBatteryByQrCodeResp {
  public String batterySn;

  public String getBatterySn() {
    return batterySn;
  }

  public void setBatterySn(String batterySn) {
    this.batterySn = batterySn;
  }
}
