/*
 * Result of a helmet check: whether it passed, plus a message from the server.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CheckHelmetResp {
  public boolean success;
  public String message;

  public boolean isSuccess() {
    return success;
  }

  public String getMessage() {
    return message;
  }
}
