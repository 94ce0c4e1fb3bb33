/*
 * Request body listing the ids of the messages to delete, so several messages go in one call.
 */
package com.alronor.android.lease.rider.http.services.lease.request;

import java.util.List;

public class DeleteMessageReq {
    public List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
