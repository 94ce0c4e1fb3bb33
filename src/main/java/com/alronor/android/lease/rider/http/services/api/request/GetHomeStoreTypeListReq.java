/*
 * Request body holding only the region code, which Gson writes under the JSON key areaId rather
 * than adCode. It inherits no base fields.
 */
package com.alronor.android.lease.rider.http.services.api.request;

import com.google.gson.annotations.SerializedName;

public class GetHomeStoreTypeListReq {

    /**
     * 区域ID
     */
    @SerializedName("areaId")
    public String adCode;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
