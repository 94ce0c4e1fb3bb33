/*
 * Paged request for one store's battery combos, adding storeInsId to the fields of PageReq.
 * Because it is a long, an unset id is sent as 0.
 */
package com.alronor.android.lease.rider.http.services.api.request;

import com.alronor.android.lease.rider.http.bean.PageReq;

public class GetStoreBatteryComboListReq extends PageReq {

    /**
     * 门店ID
     */
    public long storeInsId;

    public long getStoreInsId() {
        return storeInsId;
    }

    public void setStoreInsId(long storeInsId) {
        this.storeInsId = storeInsId;
    }
}
