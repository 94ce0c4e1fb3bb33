package com.alronor.android.lease.rider.http.services.apicode.response;

/**
 * data: 3 verified, 1 under manual review, anything else not verified.
 */
public class CheckUserRpAuthResp {
    public int data;

    public int getData() {
        return data;
    }
}
