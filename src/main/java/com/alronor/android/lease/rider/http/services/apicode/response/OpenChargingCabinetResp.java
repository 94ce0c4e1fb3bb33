/*
 * Holds the result of opening a charging cabinet: a businessSn string and two ints, status and
 * timeOut. The codes and units of these ints are not defined here.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class OpenChargingCabinetResp {
  public String businessSn;
  public int status;
  public int timeOut;

  public String getBusinessSn() {
    return businessSn;
  }

  public int getStatus() {
    return status;
  }

  public int getTimeOut() {
    return timeOut;
  }

  public void setBusinessSn(String businessSn) {
    this.businessSn = businessSn;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTimeOut(int timeOut) {
    this.timeOut = timeOut;
  }
}
