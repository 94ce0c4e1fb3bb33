/*
 * Carries a business serial string and an int type with plain accessors.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.google.gson.annotations.SerializedName;

public class CancelOrderReq {
    public String businessSn;

    /**
     * Gson maps this field to the JSON key isParent, while Java code reaches it as type or through
     * setType.
     */
    @SerializedName("isParent")
    public int type;

    public String getBusinessSn() {
        return businessSn;
    }

    public int getType() {
        return type;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
    }

    public void setType(int type) {
        this.type = type;
    }
}
