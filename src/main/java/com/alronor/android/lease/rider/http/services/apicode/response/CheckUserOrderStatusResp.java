/*
 * Response carrying a single int type code for the user's order status.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CheckUserOrderStatusResp {
    public int type;

    public int getType() {
        return type;
    }
}
