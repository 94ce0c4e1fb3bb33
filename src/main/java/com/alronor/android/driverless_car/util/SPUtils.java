package com.alronor.android.driverless_car.util;

import com.alronor.android.driverless_car.model.User;
import com.company.android.base.core.util.SharedPreferencesUtils;

/**
 * The signed-in user of the driverless backend, kept in the shared preferences under "user"
 * (UserHelper.clearSession removes that key) with a logged-in flag.
 */
public class SPUtils {
    public static final String KEY_USER = "user";
    public static final String KEY_LOGGED_IN = "is_logged_in";

    public static User getUser() {
        return SharedPreferencesUtils.getObject(KEY_USER, User.class);
    }

    public static void setUser(User user) {
        SharedPreferencesUtils.putObject(KEY_USER, user);
    }

    public static void setLoggedIn(boolean loggedIn) {
        SharedPreferencesUtils.putBoolean(KEY_LOGGED_IN, loggedIn);
    }
}
