package com.alronor.android.driverless_car.http.bean;

/**
 * Paged request: the page number (from 1) and the page size.
 */
public class PageReq extends BaseInfo {
    public int pageNum = 1;
    public int pageSize = 20;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
