/*
 * Mutable holder of a list of ids and one int status, exposed both as public fields and through
 * getters and setters.
 */
package com.alronor.android.lease.rider.http.services.lease.request;

import java.util.List;

public class EditPushTreeReq {

    public List<String> ids;
    public int status;

    public List<String> getIds() {
        return ids;
    }

    public int getStatus() {
        return status;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
