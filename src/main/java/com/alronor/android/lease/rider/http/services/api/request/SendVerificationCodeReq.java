package com.alronor.android.lease.rider.http.services.api.request;

/**
 * Body of the SMS-code request: only the phone, so the server sends a code instead of logging in.
 */
public class SendVerificationCodeReq {
    public String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
