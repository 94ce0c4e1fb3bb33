package com.alronor.android.lease.rider.testing;

import android.app.Activity;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.WelcomeActivity;
import com.alronor.android.lease.rider.ui.user.login.LoginActivity;
import com.alronor.android.lease.rider.util.biz.UserHelper;
import com.company.android.base.core.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.BackendServer;

/** Signs a rider in through the app's own screens: launcher, main tabs, the login screen a tab opens. */
public final class RiderLogin {
    private RiderLogin() {
    }

    /** Starts the app from its launcher (consent already given) and returns the main tabs. */
    public static MainTabActivity startApp() {
        SharedPreferencesUtils.putBoolean("privacy_policy_inited", true);
        // a login before the start opened the main tabs too: drop that, then wait for the launcher's own
        // (which a slow first start may already have opened during setup)
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() != null) ;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestBase.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        return AppTestBase.follow(welcome, MainTabActivity.class);
    }

    /** Starts the app, opens the My devices tab, which asks for login, signs in and opens the tab again. */
    public static MainTabActivity startOnDevicesTab(BackendServer server, String phone) {
        MainTabActivity main = startApp();
        main.selectTab(1002);
        login(main, server, phone);
        main.selectTab(1002);
        return main;
    }

    /** Signs in on a login screen opened directly; the main tabs it reopens are not followed. */
    public static void login(BackendServer server, String phone) {
        fill(Robolectric.buildActivity(LoginActivity.class).setup().get(), server, phone);
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Completes the login screen that {@code from} opened, with the SMS code the server sent. */
    public static void login(Activity from, BackendServer server, String phone) {
        fill(AppTestBase.follow(from, LoginActivity.class), server, phone);
    }

    /** Types the phone, asks for a code and waits until the server sent it. */
    public static void requestCode(LoginActivity login, BackendServer server, String phone) {
        login.etPhone.setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        AppTestBase.waitFor(() -> server.sentCode(phone) != null);
    }

    /** Types the code the server sent on this login screen and taps login. */
    public static void fill(LoginActivity login, BackendServer server, String phone) {
        requestCode(login, server, phone);
        login.etCode.setText(server.sentCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppTestBase.waitFor(UserHelper::isLoggedIn);
    }
}
