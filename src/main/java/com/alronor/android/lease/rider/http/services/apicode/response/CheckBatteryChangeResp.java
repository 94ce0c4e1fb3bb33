/*
 * Holds the outcome of a battery change check: battery id, batterySn, model id, an integer
 * resultType and an errorMessage, each exposed through a plain getter and setter with no
 * validation.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CheckBatteryChangeResp {
  public long batteryId;
  public String batterySn;
  public String errorMessage;
  public long modelId;
  /**
   * resultType is a bare int whose codes are not defined here, so callers must interpret them.
   */
  public int resultType;

  public long getBatteryId() {
    return batteryId;
  }

  public String getBatterySn() {
    return batterySn;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public long getModelId() {
    return modelId;
  }

  public int getResultType() {
    return resultType;
  }

  public void setBatteryId(long batteryId) {
    this.batteryId = batteryId;
  }

  public void setBatterySn(String batterySn) {
    this.batterySn = batterySn;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setModelId(long modelId) {
    this.modelId = modelId;
  }

  public void setResultType(int resultType) {
    this.resultType = resultType;
  }
}
