/*
 * Holds an app update announcement that Gson fills from JSON, where each annotated field accepts
 * its primary key or any listed alternate key, so payloads using either naming style land in the
 * same fields. CommonUtils reads it through the getters and shows a dialog only when isShowUpdate
 * is true, passing on the name, description, URL, apk name and force flag.
 */
package com.company.android.library.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep public class AppVersion {
  /**
   * If a payload carries both the primary and an alternate key, Gson keeps whichever of them it
   * reads last.
   */
  @SerializedName(value = "isForeUpdate", alternate = "update") public boolean isForeUpdate;
  @SerializedName(value = "isShowUpdate", alternate = "tip") public boolean isShowUpdate;
  @SerializedName(value = "newVersionName", alternate = {"edition_num", "verName"}) public String newVersionName;
  @SerializedName(value = "newVersionCode", alternate = "verCode") public int newVersionCode;
  @SerializedName(value = "desc", alternate = {"describe", "remark"}) public String desc;
  @SerializedName(value = "updateStatus", alternate = "isUpdate") public int updateStatus;
  @SerializedName(value = "url", alternate = "download_url") public String url;
  /**
   * Has no annotation, so Gson matches it only by the key "apkName". A payload without that key
   * keeps this default, because Gson can run the class's no-argument constructor. CommonUtils
   * joins it with the version name and ".apk", so "2.0.1" gives "download.apk2.0.1.apk".
   */
  public String apkName = "download.apk";

  public String getApkName() {
    return apkName;
  }

  public String getDesc() {
    return desc;
  }

  public int getNewVersionCode() {
    return newVersionCode;
  }

  public String getNewVersionName() {
    return newVersionName;
  }

  public int getUpdateStatus() {
    return updateStatus;
  }

  public String getUrl() {
    return url;
  }

  public boolean isForeUpdate() {
    return isForeUpdate;
  }

  public boolean isShowUpdate() {
    return isShowUpdate;
  }

  public void setApkName(String apkName) {
    this.apkName = apkName;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setForeUpdate(boolean foreUpdate) {
    isForeUpdate = foreUpdate;
  }

  public void setNewVersionCode(int newVersionCode) {
    this.newVersionCode = newVersionCode;
  }

  public void setNewVersionName(String newVersionName) {
    this.newVersionName = newVersionName;
  }

  public void setShowUpdate(boolean showUpdate) {
    isShowUpdate = showUpdate;
  }

  public void setUpdateStatus(int updateStatus) {
    this.updateStatus = updateStatus;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Returns a fixed sample with isShowUpdate true and isForeUpdate false, so showAppUpdate would
   * display an update the user can dismiss. apkName keeps its default.
   */
  public static AppVersion mock() {
    AppVersion version = new AppVersion();
    version.setNewVersionName("2.0.1");
    version.setNewVersionCode(2);
    version.setDesc("1. 新增功能\n" + "2. 修复部分BUG\n" + "3. 新增功能\n" + "4. 修复部分BUG\n" + "5. 新增功能\n" + "6. 修复部分BUG");
    version.setUrl("http://downloads.example/poster/app.apk");
    version.setUpdateStatus(1);
    version.setShowUpdate(true);
    version.setForeUpdate(false);
    return version;
  }
}
