/*
 * Paged request for one store's vehicle combos, adding storeId to PageReq's fields. An unset long
 * id is sent as 0.
 */
package com.alronor.android.lease.rider.http.services.api.request;

import com.alronor.android.lease.rider.http.bean.PageReq;

public class GetStoreVehicleComboListReq extends PageReq {

    /**
     * 门店ID
     */
    public long storeId;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
