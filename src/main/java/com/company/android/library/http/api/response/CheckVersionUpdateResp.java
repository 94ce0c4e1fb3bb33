/*
 * Holds the version-check result that Gson fills from JSON: the newer version under "newVer" and
 * two flags under "update" and "tip".
 */
package com.company.android.library.http.api.response;

import com.company.android.library.model.AppVersion;
import com.google.gson.annotations.SerializedName;

/**
 * 检查新版本
 */

public class CheckVersionUpdateResp {
    @SerializedName(value = "newVer")
    public AppVersion appVersion;

    /**
     * The key "update" fills `isForeUpdate`, while "tip" fills `isUpdate`; a missing key leaves
     * its flag false.
     */
    @SerializedName(value = "update")
    public boolean isForeUpdate;

    @SerializedName(value = "tip")
    public boolean isUpdate;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public boolean isForeUpdate() {
        return isForeUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setForeUpdate(boolean foreUpdate) {
        isForeUpdate = foreUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
