/*
 * Wraps one boolean, cancel, with a getter and setter; it reads false until set.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CheckBatterySoldOutResp {
  public boolean cancel;

  public boolean isCancel() {
    return cancel;
  }

  public void setCancel(boolean cancel) {
    this.cancel = cancel;
  }
}
