/*
 * Holds the identifiers of a created battery order, each with a plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CreateBatteryOrderResp {
  public String businessSn;
  public long id;
  public long rentOrderId;
  /**
   * Gson reads this field from the JSON key serviceContractId, not from serviceOrderId.
   */
  @SerializedName("serviceContractId")
  public long serviceOrderId;

  public String getBusinessSn() {
    return businessSn;
  }

  public long getId() {
    return id;
  }

  public long getRentOrderId() {
    return rentOrderId;
  }

  public long getServiceOrderId() {
    return serviceOrderId;
  }

  public void setBusinessSn(String businessSn) {
    this.businessSn = businessSn;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setRentOrderId(long rentOrderId) {
    this.rentOrderId = rentOrderId;
  }

  public void setServiceOrderId(long serviceOrderId) {
    this.serviceOrderId = serviceOrderId;
  }
}
