/*
 * Wraps a single businessSn string with a plain getter and setter, and nothing else.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class RenewOrderResp {
  public String businessSn;

  public String getBusinessSn() {
    return businessSn;
  }

  public void setBusinessSn(String businessSn) {
    this.businessSn = businessSn;
  }
}
