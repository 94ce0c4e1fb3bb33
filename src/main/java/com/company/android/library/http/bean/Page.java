/*
 * Tracks paging for list loads. The caller asks `nextPage` which page to request, then `update`
 * folds the server's returned `Page` into this one. `setRefresh(true)` restarts at page one, and
 * `hasMore` uses `totalCount` when the server sends it and `totalPage` otherwise.
 */
package com.company.android.library.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Page {
    @SerializedName(value = "currentPage", alternate = "pageNum")
    public int currentPage = 0;

    /**
     * Without `SerializedName`, Gson reads this from the key "pageSize", and `update` never
     * changes it.
     */
    public int pageSize = 20;

    @SerializedName(value = "totalPage", alternate = {"pageTotal"})
    public int totalPage = 1;

    @SerializedName(value = "totalCount", alternate = {"total", "rowTotal"})
    public int totalCount = 0;

    public boolean isRefresh = true;

    /**
     * True throughout a refresh, even before anything is known about the total, so a first load is
     * not blocked.
     */
    public boolean canLoadMore() {
        return isRefresh() || hasMore();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean hasMore() {
        if (totalCount == 0) {
            return currentPage < totalPage;
        }
        // Example: with `pageSize` 20 and `totalCount` 45, page 2 gives 40 < 45, so more remain;
        // page 3 gives 60, and loading stops.
        return currentPage * pageSize < totalCount;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public int nextPage() {
        return isRefresh ? 1 : currentPage + 1;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
        if (isRefresh) {
            currentPage = 1;
        }
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int size) {
        totalPage = size;
    }

    public void update(Page page) {
        if (page != null) {

            // A returned page number of 0 is taken as page 1, so the next non-refresh request asks
            // for page 2.
            currentPage = page.getCurrentPage() == 0 ? 1 : page.getCurrentPage();
            totalPage = page.getTotalPage();
            totalCount = page.getTotalCount();
        } else if (hasMore()) {
            currentPage++;
        }
    }
}
