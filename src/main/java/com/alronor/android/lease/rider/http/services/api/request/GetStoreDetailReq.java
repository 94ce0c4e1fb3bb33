/*
 * Request body carrying the id of the store whose details are wanted.
 */
package com.alronor.android.lease.rider.http.services.api.request;

public class GetStoreDetailReq {
    /**
     * 门店ID
     */
    public String id;

    public void setId(String id) {
        this.id = id;
    }
}
