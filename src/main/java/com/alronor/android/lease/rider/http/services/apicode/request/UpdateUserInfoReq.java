package com.alronor.android.lease.rider.http.services.apicode.request;

/**
 * A null field is left out of the body, so the server keeps that value unchanged.
 */
public class UpdateUserInfoReq {
    public String avatarUrl;
    public String userName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
