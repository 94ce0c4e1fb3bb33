package com.alronor.android.driverless_car.http.services.api.request;

/**
 * Body of the driverless (UGV) account login.
 */
public class LoginReq {
    public String account;
    public String password;

    public LoginReq(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
