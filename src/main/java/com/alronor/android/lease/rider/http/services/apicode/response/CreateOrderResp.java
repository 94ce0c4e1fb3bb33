/*
 * Holds two strings from order creation, businessSn and serviceContractId. Unlike
 * CreateBatteryOrderResp, serviceContractId here is a String field under its own name.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CreateOrderResp {
  public String businessSn;
  public String serviceContractId;

  public String getBusinessSn() {
    return businessSn;
  }

  public String getServiceContractId() {
    return serviceContractId;
  }

  public void setBusinessSn(String businessSn) {
    this.businessSn = businessSn;
  }

  public void setServiceContractId(String serviceContractId) {
    this.serviceContractId = serviceContractId;
  }
}
