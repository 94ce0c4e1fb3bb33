/*
 * Holds three amounts for a combo purchase: packageDeposit, totalMoney and vehicleRent, all
 * doubles with plain accessors. totalMoney is stored as received and is not computed from the
 * other two here.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class GetComboBuyDetailResp {
  public double packageDeposit;
  public double totalMoney;
  public double vehicleRent;

  public double getPackageDeposit() {
    return packageDeposit;
  }

  public double getTotalMoney() {
    return totalMoney;
  }

  public double getVehicleRent() {
    return vehicleRent;
  }

  public void setPackageDeposit(double packageDeposit) {
    this.packageDeposit = packageDeposit;
  }

  public void setTotalMoney(double totalMoney) {
    this.totalMoney = totalMoney;
  }

  public void setVehicleRent(double vehicleRent) {
    this.vehicleRent = vehicleRent;
  }
}
