/*
 * Signs the same account in from another device straight against the backend, then shows this app
 * ending its own session. The next page load brings up the kicked dialog and clears the stored
 * token. Confirming it opens the login screen, where a new sign-in stores a token and returns to
 * the car list.
 */
package com.alronor.android.driverless_car.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alronor.android.driverless_car.DriverlessTestBase;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.alronor.android.driverless_car.ui.main.main.carlist.CarListFragment;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.google.android.material.textfield.TextInputLayout;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A sign-in on another phone ends this session; the module's login starts a new one. */
public class LoginElsewhereTest extends DriverlessTestBase {

    @Test
    public void signInElsewhereLeadsThroughTheKickedDialogToTheModuleLoginAndBackToTheCars() throws Exception {
        MainActivity cars = openCars();
        // The same account signs in under another deviceUUID, which makes this app's stored token
        // stale.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/auth/loginUgv")
                .header("packageName", RuntimeEnvironment.getApplication().getPackageName()).header("deviceUUID", "another-phone")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"QS0001\",\"password\":\"ugv123456\"}"))
                .build()).execute().close();

        // The reload is the first request made with the stale token, and it is what raises the
        // dialog.
        fragment(cars, CarListFragment.class).loadPage(true);
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        java.util.ArrayList<android.view.View> kicked = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(kicked, "已在其它手机登录", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, kicked.size());
        // The token is already cleared while the dialog shows, before anything is confirmed.
        assertEquals("", SharedPreferencesUtils.getString("token", ""));
        confirm(null);
        LoginActivity login = go(cars, LoginActivity.class);
        ((TextInputLayout) login.findViewById(R.id.etl_account)).getEditText().setText("13800000001");
        ((TextInputLayout) login.findViewById(R.id.etl_pwd)).getEditText().setText("ugv123456");
        click(login.findViewById(R.id.btn_login));
        // The login screen finishes once the sign-in succeeds, and only after that is a new token
        // expected.
        await(login::isFinishing);
        assertNotEquals("", SharedPreferencesUtils.getString("token", ""));

        // The car list is followed from the login screen, which starts it on success.
        CarListFragment list = fragment(go(login, MainActivity.class), CarListFragment.class);
        await(() -> list.adapter.getItemCount() == 20);
    }
}
