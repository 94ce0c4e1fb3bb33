/*
 * Holds a vehicle sale order result: the order's saleOrderSn and a nested PayBill object that
 * carries its own businessSn.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CreateVehicleSaleOrderResp {
  public PayBill payBill;
  public String saleOrderSn;

  public PayBill getPayBill() {
    return payBill;
  }

  public String getSaleOrderSn() {
    return saleOrderSn;
  }

  public void setPayBill(PayBill payBill) {
    this.payBill = payBill;
  }

  public void setSaleOrderSn(String saleOrderSn) {
    this.saleOrderSn = saleOrderSn;
  }

  /**
   * Static nested, so it needs no outer instance; getPayBill returns null until payBill is set.
   */
  public static class PayBill {
    public String businessSn;

    public String getBusinessSn() {
      return businessSn;
    }

    public void setBusinessSn(String businessSn) {
      this.businessSn = businessSn;
    }
  }
}
