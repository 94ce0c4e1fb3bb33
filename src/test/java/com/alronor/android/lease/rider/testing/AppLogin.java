package com.alronor.android.lease.rider.testing;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.WelcomeActivity;
import com.alronor.android.lease.rider.ui.user.login.LoginActivity;
import com.alronor.android.lease.rider.util.biz.UserHelper;
import com.company.android.base.core.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;

import stubs.backend.BackendServer;

/** Shared steps: start the app past its launcher, log in through the app's LoginActivity. */
public final class AppLogin {
    private AppLogin() {
    }

    /** Starts the launcher with consent already given and opens the main tabs it starts. */
    public static MainTabActivity openMain() {
        SharedPreferencesUtils.putBoolean("privacy_policy_inited", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestBase.waitFor(() -> org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        return AppTestBase.follow(welcome, MainTabActivity.class);
    }

    /** Types the phone, asks for a code, types the code the backend sent and taps login. */
    public static void logIn(LoginActivity login, BackendServer server, String phone) {
        requestCode(login, server, phone);
        login.etCode.setText(server.sentCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppTestBase.waitFor(UserHelper::isLoggedIn);
    }

    public static void requestCode(LoginActivity login, BackendServer server, String phone) {
        login.etPhone.setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        AppTestBase.waitFor(() -> server.sentCode(phone) != null);
    }

    /** Logs in on a login screen of its own; the main tabs it reopens are not followed (the started-screen queue is emptied). */
    public static void logIn(BackendServer server, String phone) {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), server, phone);
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
