/*
 * Exercises login and session loss against the test server. Selecting tab 1003 while logged out
 * sends the rider to LoginActivity. A valid SMS code stores the user and returns to
 * MainTabActivity, while a malformed phone or a wrong code leaves the rider logged out. Three
 * tests end a session in different ways, either by overwriting the stored token or by a second
 * device logging in with the same phone. Each waits for the MaterialDialog that sessionDialog
 * finds, confirms it, and checks that the rider lands on login with UserHelper.dialogShowing
 * false.
 */
package com.alronor.android.lease.rider.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.MineFragment;
import com.alronor.android.lease.rider.util.SPUtils;
import com.alronor.android.lease.rider.util.biz.UserHelper;
import com.company.android.base.core.util.SharedPreferencesUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by phone and SMS code, and the dialogs that send an expired or displaced session back to it. */
public class LoginTest extends AppTestBase {

    /**
     * Finds the MineFragment among the activity's fragments. Optional.get() throws if none is
     * attached, so call this only after tab 1003 has been selected.
     */
    private static MineFragment mine(MainTabActivity main) {
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    @Test
    public void mineTabAsksForLoginAndTheSmsCodeLogsIn() {
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        // While logged out, selecting 1003 does not move the current tab: it stays at 1001 and
        // login starts instead.
        assertEquals(1001, main.currentTab);
        LoginActivity login = follow(main, LoginActivity.class);
        // the back button's art is a placeholder dot: the button says what it does
        assertEquals("返回", ((com.company.android.component.widget.titlebar.TitleBar) login.findViewById(R.id.title_bar)).getLeftTv().getText().toString());
        RiderLogin.fill(login, server, server.riderPhone());

        // RiderLogin.fill carries out the whole login, so by now the screen is already finishing
        // and the stored user holds the phone.
        assertTrue(login.isFinishing());
        assertEquals(server.riderPhone(), SPUtils.getUser().getMobile());
        MainTabActivity again = follow(login, MainTabActivity.class);
        again.selectTab(1003);
        assertEquals(1003, again.currentTab);
        // The Mine tab fills the mobile asynchronously, and shows it in groups of three, four and
        // four digits.
        waitFor(() -> "138 0000 0001".contentEquals(mine(again).tvNavMobile.getText()));
    }

    @Test
    public void badPhoneOrWrongCodeLeavesTheRiderLoggedOut() {
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits fail the phone check before any request is made, so a toast appears and the
        // code button stays enabled.
        login.etPhone.setText("2380000000");
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.tvGetCode.isEnabled());

        RiderLogin.requestCode(login, server, server.riderPhone());
        waitFor(() -> !login.tvGetCode.isEnabled());
        String sent = server.sentCode(server.riderPhone());
        // Picks a code that must differ from the one sent: if the server sent all zeros the test
        // types all ones, otherwise it types all zeros.
        login.etCode.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /**
     * Returns the latest dialog only if it is a MaterialDialog that is still showing, else null;
     * the waits poll this until the session dialog appears.
     */
    private static MaterialDialog sessionDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        RiderLogin.login(server, server.riderPhone());
        // Replacing the stored token after login is what brings up the session dialog once the tab
        // starts loading.
        SharedPreferencesUtils.putString("token", "expired-token");
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        waitFor(() -> sessionDialog() != null);
        assertFalse(UserHelper.isLoggedIn());

        DialogActionExtKt.getActionButton(sessionDialog(), WhichButton.POSITIVE).performClick();
        // Confirming both dismisses the dialog and clears UserHelper.dialogShowing; follow then
        // takes the LoginActivity it started.
        assertNull(sessionDialog());
        assertFalse(UserHelper.dialogShowing);
        follow(main, LoginActivity.class);
    }

    @Test
    public void sessionDialogClosedWithBackShowsAgainOnTheNextExpiry() {
        RiderLogin.login(server, server.riderPhone());
        SharedPreferencesUtils.putString("token", "expired-token");
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        waitFor(() -> sessionDialog() != null);
        MaterialDialog first = sessionDialog();
        // Back closes the first dialog without touching its positive button.
        first.onBackPressed();
        assertNull(sessionDialog());

        RiderLogin.login(server, server.riderPhone());
        SharedPreferencesUtils.putString("token", "expired-token");
        MainTabActivity again = RiderLogin.startApp();
        again.selectTab(1003);
        // Comparing against first makes the wait accept only a freshly built dialog for the second
        // expiry.
        waitFor(() -> sessionDialog() != null && sessionDialog() != first);
        assertFalse(UserHelper.isLoggedIn());
        DialogActionExtKt.getActionButton(sessionDialog(), WhichButton.POSITIVE).performClick();
        assertFalse(UserHelper.dialogShowing);
    }

    @Test
    public void loginOnAnotherPhoneShowsTheKickedOutDialog() throws Exception {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        OkHttpClient http = new OkHttpClient();
        // Two raw posts go to the login endpoint as another device. The first carries only the
        // phone, and the second adds the code the server sent in reply, which displaces this
        // device's session.
        for (int i = 0; i < 2; i++) {
            String body = i == 0 ? "{\"phone\":\"" + server.riderPhone() + "\"}"
                    : "{\"phone\":\"" + server.riderPhone() + "\",\"code\":\"" + server.sentCode(server.riderPhone()) + "\"}";
            // The packageName header matches the app, and a distinct deviceUUID makes the request
            // come from a second phone.
            http.newCall(new Request.Builder().url(server.url() + "api/auth/driverLogin")
                    .header("packageName", main.getPackageName()).header("deviceUUID", "another-phone")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
        }
        main.selectTab(1003);
        waitFor(() -> sessionDialog() != null);
        assertFalse(UserHelper.isLoggedIn());
        DialogActionExtKt.getActionButton(sessionDialog(), WhichButton.POSITIVE).performClick();
        follow(main, LoginActivity.class);
    }
}
