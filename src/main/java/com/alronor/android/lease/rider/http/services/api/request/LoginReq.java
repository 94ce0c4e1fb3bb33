/*
 * Login request body. Gson writes account under the JSON key phone and verificationCode under
 * code, so the Java names can change without changing what the server receives. Either value is
 * left out of the JSON while it is null.
 */
package com.alronor.android.lease.rider.http.services.api.request;

import com.google.gson.annotations.SerializedName;

public class LoginReq {

    /**
     * 用户账号
     */
    @SerializedName("phone")
    public String account;

    /**
     * 验证码
     */
    @SerializedName("code")
    public String verificationCode;

    public String getAccount() {
        return account;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
