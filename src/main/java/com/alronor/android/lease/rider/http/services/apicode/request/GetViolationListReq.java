/*
 * Paged request for violation records filtered by status; unlike PageReq, its page fields default
 * to zero unless the caller sets them.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetViolationListReq {
    public int status;
    public int pageNum;
    public int pageSize;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
