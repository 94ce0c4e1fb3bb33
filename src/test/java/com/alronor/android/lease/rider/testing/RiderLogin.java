package com.alronor.android.lease.rider.testing;

import android.widget.EditText;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.user.login.LoginActivity;
import com.alronor.android.lease.rider.util.biz.UserHelper;

import org.robolectric.Robolectric;

import stubs.backend.BackendServer;

/** Signs a rider in through the app's own SMS login screen. */
public final class RiderLogin {
    private RiderLogin() {
    }

    public static void login(BackendServer server, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        AppTestBase.waitFor(() -> server.sentCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.sentCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppTestBase.waitFor(UserHelper::isLoggedIn);
    }
}
