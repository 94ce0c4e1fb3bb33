/*
 * Stores the login flag, the current user and the current city in shared preferences through the
 * inherited put and get helpers, each under its own fixed key.
 */
package com.alronor.android.lease.rider.util;

import com.company.android.base.core.util.SharedPreferencesUtils;
import com.alronor.android.lease.rider.model.Address;
import com.alronor.android.lease.rider.model.User;

public class SPUtils extends SharedPreferencesUtils {

    private static final String IS_LOGIN = "is_login";
    private static final String CURRENT_CITY = "current_city";
    private static final String USER = "user";

    public static void setLogin(boolean isLogin) {
        putBoolean(IS_LOGIN, isLogin);
    }

    public static boolean isLogin() {
        // Reports logged out when the flag was never stored.
        return getBoolean(IS_LOGIN, false);
    }

    public static void setUser(User user) {
        putObject(USER, user);
    }

    public static User getUser() {
        // Reads back the object saved by setUser as a User.
        return getObject(USER, User.class);
    }

    public static void setCurrentCity(Address city) {
        putObject(CURRENT_CITY, city);
    }

    public static Address getCurrentCity() {
        return getObject(CURRENT_CITY, Address.class);
    }


}
