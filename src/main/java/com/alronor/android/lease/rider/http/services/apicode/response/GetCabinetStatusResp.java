/*
 * Holds cabinet status: step, tip and a price stored as a string.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import org.apache.commons.lang3.StringUtils;

public class GetCabinetStatusResp {
  public String price;
  public int step;
  public String tip;

  /**
   * A null or empty price gives 0; otherwise "12.5" parses to 12.5, and non-numeric text throws
   * NumberFormatException.
   */
  public double getPrice() {
    return StringUtils.isEmpty(price) ? 0d : Double.parseDouble(price);
  }

  public int getStep() {
    return step;
  }

  public String getTip() {
    return tip;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setStep(int step) {
    this.step = step;
  }

  public void setTip(String tip) {
    this.tip = tip;
  }
}
