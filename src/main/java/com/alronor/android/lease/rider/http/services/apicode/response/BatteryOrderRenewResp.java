/*
 * Carries two values from a battery order renewal, a businessSn string and a rentOrderId long,
 * with a getter and setter for each.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class BatteryOrderRenewResp {
  public String businessSn;
  /**
   * A primitive long, so it reads 0 when it was never set.
   */
  public long rentOrderId;

  public String getBusinessSn() {
    return businessSn;
  }

  public long getRentOrderId() {
    return rentOrderId;
  }

  public void setBusinessSn(String businessSn) {
    this.businessSn = businessSn;
  }

  public void setRentOrderId(long rentOrderId) {
    this.rentOrderId = rentOrderId;
  }
}
