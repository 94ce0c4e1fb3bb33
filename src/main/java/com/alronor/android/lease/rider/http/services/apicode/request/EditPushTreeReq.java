/*
 * Carries a list of long ids and an int status with plain accessors.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import java.util.List;

public class EditPushTreeReq {
    public List<Long> ids;
    public int status;

    public List<Long> getIds() {
        return ids;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * object.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
