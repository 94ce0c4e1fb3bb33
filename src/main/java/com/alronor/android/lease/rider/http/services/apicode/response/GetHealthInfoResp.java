package com.alronor.android.lease.rider.http.services.apicode.response;

import org.apache.commons.lang3.StringUtils;

public class GetHealthInfoResp {
  public String bodyStatus;//体检结果
  public String bodyStatusDesc;//体检结果说明
  public String gardenName;//园区名称
  public String insName;//体检单位
  public String realName;//姓名
  public String regionName;//城市信息
  public String temp;//体温
  public long updateTime;//上传时间

  /**
   * Getters return StringUtils.defaultString of each field rather than the field itself, while setters store
   * the raw value, so a read may differ from what was set.
   */
  public String getBodyStatus() {
    return StringUtils.defaultString(bodyStatus);
  }

  public String getBodyStatusDesc() {
    return StringUtils.defaultString(bodyStatusDesc);
  }

  public String getGardenName() {
    return StringUtils.defaultString(gardenName);
  }

  public String getInsName() {
    return StringUtils.defaultString(insName);
  }

  public String getRealName() {
    return StringUtils.defaultString(realName);
  }

  public String getRegionName() {
    return StringUtils.defaultString(regionName);
  }

  /**
   * Temperature alone passes "0" as a second argument to StringUtils.defaultString, and the result stays a
   * String.
   */
  public String getTemp() {
    return StringUtils.defaultString(temp, "0");
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setBodyStatus(String bodyStatus) {
    this.bodyStatus = bodyStatus;
  }

  public void setBodyStatusDesc(String bodyStatusDesc) {
    this.bodyStatusDesc = bodyStatusDesc;
  }

  public void setGardenName(String gardenName) {
    this.gardenName = gardenName;
  }

  public void setInsName(String insName) {
    this.insName = insName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  public void setTemp(String temp) {
    this.temp = temp;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }
}
