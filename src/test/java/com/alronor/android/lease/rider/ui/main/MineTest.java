/*
 * Opens the main screen's Mine tab (tab id 1003) and follows its entries: Settings through the
 * title bar's right text, and the rider's QR code screen. The tests cover logging out from
 * Settings, the content and colours of the QR screen, and a Settings screen built without login
 * hiding its logout button.
 */
package com.alronor.android.lease.rider.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.user.myqrcode.MyQRCodeActivity;
import com.alronor.android.lease.rider.util.biz.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Mine tab's menu: my QR code, and settings (version, log out). */
public class MineTest extends AppTestBase {

    @Test
    public void logOutFromSettingsReturnsToTheMainTabsLoggedOut() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        // 1003 selects the Mine tab, the same value RiderTestBase.openOrders passes as
        // extra_main_tab.
        main.selectTab(1003);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.titleBar.getRightTv().performClick();
        SettingsActivity settings = follow(main, SettingsActivity.class);
        // The current version is shown as text starting with "v".
        assertTrue(settings.siCurrentVersion.getRightText().getText().toString().startsWith("v"));
        assertEquals(View.VISIBLE, settings.btnLogout.getVisibility());

        // Runs the main looper's pending tasks before the click, as RiderTestBase.click does,
        // because ButterKnife re-enables clicks there.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        settings.btnLogout.performClick();
        // Logout takes effect at once, and the next started screen must be the main tabs.
        assertFalse(UserHelper.isLoggedIn());
        follow(settings, MainTabActivity.class);
    }

    @Test
    public void myQrCodeCarriesTheRidersPosterLink() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.tvMyQrcode.performClick();
        MyQRCodeActivity qr = follow(main, MyQRCodeActivity.class);
        assertEquals("我的二维码", qr.titleBar.getCenterTv().getText().toString());
        // the title is coloured against the title bar's background, not white on white
        org.junit.Assert.assertNotEquals(((android.graphics.drawable.ColorDrawable) qr.titleBar.getBackground()).getColor(),
                qr.titleBar.getCenterTv().getCurrentTextColor());
        // The QR content is the poster link with the rider's phone appended as its phone
        // parameter.
        assertEquals("http://frontend.example/poster/?phone=" + server.riderPhone(), qr.qrCode);
        // The bitmap is produced from that content after the screen opens, so its arrival is
        // polled.
        waitFor(() -> qr.ivQrcode.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void loggedOutSettingsHideLogOut() {
        // No login here, so the screen is built directly and the logout button must be gone.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.btnLogout.getVisibility());
    }
}
