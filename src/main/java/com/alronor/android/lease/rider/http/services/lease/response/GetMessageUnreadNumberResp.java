/*
 * Response carrying the total number of unread messages.
 */
package com.alronor.android.lease.rider.http.services.lease.response;

public class GetMessageUnreadNumberResp {
    public int total;

    public int getTotal() {
        return total;
    }
}
