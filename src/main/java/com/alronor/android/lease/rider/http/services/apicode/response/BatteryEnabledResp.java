/*
 * Response carrying a single status code parsed from the body.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

/**
 * status 1: done, 2: timed out.
 */
public class BatteryEnabledResp {
    public int status;

    public int getStatus() {
        return status;
    }
}
