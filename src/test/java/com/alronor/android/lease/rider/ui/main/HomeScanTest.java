/*
 * Scans QR codes from the Home tab without a camera. scan taps the scan button, builds the
 * requested ScanQrCodeActivity and feeds it a bitmap made by ZxingUtil.createQRCode. The scanner's
 * result is then handed back to the main activity through receiveResult. Each test first runs
 * openHome, which logs in, starts the app and picks the first city. Most tests then select a map
 * tab by its label before scanning. Dialogs are checked through dialogText, started screens
 * through the activity's shadow, and refusals through toasts. The main and home fields are shared
 * by these helpers and are set only by openHome.
 */
package com.alronor.android.lease.rider.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.company.android.component.version.update.VersionUpdateDialog;
import com.company.android.component.zxing.ZxingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning a QR code from the Home tab after the real-name check, and acting on its kind. */
public class HomeScanTest extends AppTestBase {
    /**
     * Both fields stay null until openHome runs; scan and the tests depend on them.
     */
    private MainTabActivity main;
    private HomeFragment home;

    private void openHome(String phone) {
        RiderLogin.login(server, phone);
        main = RiderLogin.startApp();
        home = HomeTabTest.home(main);
        // A city must be chosen before the Home tab's scan and map tabs are used.
        HomeTabTest.chooseFirstCity(main, home);
    }

    /** Taps scan, passes the real-name check, shows the code to the camera screen and returns its result. */
    private void drainStarted() {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
    }

    private void scan(String content) {
        // Earlier starts are drained so the peek below sees the scanner request caused by this
        // tap.
        drainStarted();
        home.btnScan.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The scan button must start ScanQrCodeActivity for a result; any other screen fails here.
        assertEquals(ScanQrCodeActivity.class.getName(), request.intent.getComponent().getClassName());
        // Drains again so the tests' later reads of started activities see only what the scan
        // result causes.
        drainStarted();
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, request.intent).setup().get();
        // scanBitmap decodes the generated bitmap; a null result would mean nothing was read.
        assertNotNull(scanner.captureFragment.scanBitmap(ZxingUtil.createQRCode(content)));
        waitFor(scanner::isFinishing);
        // getScanResult reads the decoded text back from the result intent, and it must equal the
        // input.
        assertEquals(content, ScanQrCodeActivity.getScanResult(shadowOf(scanner).getResultIntent()));
        // Delivers the scanner's result code and intent to main under the original request, as if
        // the scanner had returned.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling the main looper runs the app's handling of the result before the test checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The newest dialog's message, passing over the update offer that the main tabs show when their check answers. */
    private static String dialogText() {
        Dialog dialog = null;
        // The last non-update dialog in show order wins, so the update offer never hides the
        // scan's dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (!(d instanceof VersionUpdateDialog)) dialog = d;
        // An empty string stands for no dialog, so tests can compare text without null checks.
        if (dialog == null) return "";
        TextView message = dialog.findViewById(android.R.id.message);
        // Falls back to the material dialog's message view when the platform message id is absent.
        if (message == null) message = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void vehicleCodeOnTheRentalTabChecksTheRiderAndOffersTheActiveOrder() {
        openHome(server.riderPhone());
        // a vehicle code on the repair tab asks to switch tabs first
        scan("https://lease.example/erweima?erweima_id=EV0001");
        assertTrue(dialogText().contains("车辆码"));

        // Child 1 of the map tabs is selected by its own label.
        HomeTabTest.selectType(home, ((TextView) home.llMapTabs.getChildAt(1)).getText().toString());
        scan("https://lease.example/erweima?erweima_id=EV0001");
        // the rider already rides EV0001: the server answers "vehicle in use" and the app offers the orders
        waitFor(() -> main.getString(R.string.vehicle_dialog_active_order).equals(dialogText()));
    }

    @Test
    public void batteryCodeOnTheBatteryTabOpensItsCombos() {
        openHome(server.riderPhone());
        // Child 3 of the map tabs is the battery tab.
        HomeTabTest.selectType(home, ((TextView) home.llMapTabs.getChildAt(3)).getText().toString());
        // BT0001 is rented already; BT0002 waits in its store
        scan("https://lease.example/battery?batteryerweima_id=BT0002");
        // Popped intents are checked until one carries battery number BT0002.
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && "BT0002".equals(next.getStringExtra("EXTRA_BATTERY_NUMBER"));
        });
    }

    @Test
    public void cabinetCodeOnTheSwapTabOpensTheCabinet() {
        openHome(server.riderPhone());
        // Child 2 of the map tabs is the swap tab.
        HomeTabTest.selectType(home, ((TextView) home.llMapTabs.getChildAt(2)).getText().toString());
        // The cabinet number follows the # in this code.
        scan("https://lease.example/cabinet#CAB102");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        // The number may arrive under either extra name, so the test reads whichever one the
        // intent carries.
        assertEquals("CAB102", next.getStringExtra(next.hasExtra("EXTRA_QRCODE") ? "EXTRA_QRCODE" : "EXTRA_VEHICLE_NUMBER"));
    }

    @Test
    public void healthCheckCodeOpensTheHealthCheck() {
        openHome(server.riderPhone());
        com.amap.api.location.AMapLocation here = new com.amap.api.location.AMapLocation("test");
        here.setLatitude(22.533);
        here.setLongitude(113.930);
        // A last position is saved before scanning, so the health check flow has one to use.
        com.alronor.android.lease.rider.ext.amap.MapUtils.saveLastLocation(here);
        // The value after id= reaches HealthCheckActivity as driverId, as checked below.
        scan("https://lease.example/app#safeDelivery?id=10001");
        HealthCheckActivity check = follow(main, HealthCheckActivity.class);
        assertEquals("10001", check.driverId);
        // The temperature label fills in only after the stub server answers.
        waitFor(() -> "当前体温：36.5℃".equals(check.tvDriverTemp.getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the loaded values are on screen, not clipped by a zero-height scroll view
        assertTrue(check.tvDriverTemp.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void vehicleCodeWithABadEscapeIsAnUnknownVehicle() {
        openHome(server.riderPhone());
        HomeTabTest.selectType(home, ((TextView) home.llMapTabs.getChildAt(1)).getText().toString());
        // an escape cut short is read as it stands, and the server knows no such vehicle
        scan("https://lease.example/erweima?erweima_id=EV0001%");
        // The server's unknown-vehicle toast appears, and no screen is started.
        waitFor(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unknownCodeIsRefused() {
        openHome(server.riderPhone());
        scan("hello world");
        // Plain text matches no known code kind, so the refusal toast is already there once scan
        // returns, and nothing is started.
        assertEquals("不支持该二维码内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void riderWithoutRealNameIsAskedToVerifyInsteadOfScanning() {
        openHome("13800000002");
        drainStarted();
        home.btnScan.performClick();
        // Waits for a showing dialog other than the update offer, which can open on its own.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof com.company.android.component.version.update.VersionUpdateDialog));
        // Every remaining for-result request is popped, and none may be the scanner.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(ScanQrCodeActivity.class.getName(), r.intent.getComponent().getClassName());
        }
    }
}
