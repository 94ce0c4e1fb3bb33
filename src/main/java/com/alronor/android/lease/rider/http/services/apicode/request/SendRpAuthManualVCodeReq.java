/*
 * Request body with a phone, a sign and a timestamp; the caller computes and sets the sign,
 * because nothing here derives it from the other fields.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class SendRpAuthManualVCodeReq {
    public String phone;
    public String sign;
    public long timestamp;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
