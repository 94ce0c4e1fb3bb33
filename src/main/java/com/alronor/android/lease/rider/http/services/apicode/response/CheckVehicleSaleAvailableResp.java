/*
 * Wraps one boolean, forSale, read through isForSale; an unset field reads as false.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CheckVehicleSaleAvailableResp {
  public boolean forSale;

  public boolean isForSale() {
    return forSale;
  }

  public void setForSale(boolean forSale) {
    this.forSale = forSale;
  }
}
