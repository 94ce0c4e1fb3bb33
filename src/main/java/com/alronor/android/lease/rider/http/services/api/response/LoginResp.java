package com.alronor.android.lease.rider.http.services.api.response;

import com.alronor.android.lease.rider.model.User;

/**
 * Login result with the session token and the user it belongs to, parsed from the response body;
 * LoginActivity hands both to UserHelper.login.
 */
public class LoginResp {
    public String token;
    public User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
