/*
 * Request body for the home store list: Gson writes adCode under the JSON key areaId, next to
 * storeType and any fields inherited from BaseInfo. An unset storeType is sent as 0, since an int
 * cannot be null.
 */
package com.alronor.android.lease.rider.http.services.api.request;

import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.google.gson.annotations.SerializedName;

public class GetHomeStoreListReq extends BaseInfo {

    /**
     * 区域ID
     */
    @SerializedName("areaId")
    public String adCode;

    /**
     * 门店类型
     */
    public int storeType;

    public String getAdCode() {
        return adCode;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }
}
