/*
 * Holds the result of a renewal check: a price as a double and a priceChange flag, each with a
 * plain getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class BatteryOrderRenewCheckResp {
  public double price;
  public boolean priceChange;

  public double getPrice() {
    return price;
  }

  public boolean isPriceChange() {
    return priceChange;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setPriceChange(boolean priceChange) {
    this.priceChange = priceChange;
  }
}
