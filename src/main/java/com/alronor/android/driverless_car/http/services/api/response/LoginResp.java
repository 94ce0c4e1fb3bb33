package com.alronor.android.driverless_car.http.services.api.response;

import com.alronor.android.driverless_car.model.User;

/**
 * The signed-in user; the token itself comes back in the Authorization header, which
 * ApiInterceptor stores.
 */
public class LoginResp {
    public User user;

    public User getUser() {
        return user;
    }
}
