/*
 * Wraps one businessSn string with a getter and setter; it reads null until set.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class GetRenewOrderPayNumberResp {
  public String businessSn;

  public String getBusinessSn() {
    return businessSn;
  }

  public void setBusinessSn(String businessSn) {
    this.businessSn = businessSn;
  }
}
