/*
 * Request body naming the violation record to fetch by its numeric id.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetViolationDetailReq {
    public long id;

    public void setId(long id) {
        this.id = id;
    }
}
