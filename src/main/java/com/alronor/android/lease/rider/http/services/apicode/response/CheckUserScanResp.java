/*
 * Response carrying a single int type code returned by the user scan check.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class CheckUserScanResp {
    public int type;

    public int getType() {
        return type;
    }
}
