package com.alronor.android.lease.rider.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.http.HttpManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;


import stubs.backend.BackendServer;

/**
 * Runs the app as installed: DWApplication is created by the host, then the app is pointed at the
 * backend stand-in on loopback by its own settings (AppConsts URLs) and initBaseUrls().
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        AppConsts.leaseBaseUrl = server.url();
        AppConsts.apiBaseUrl = server.url() + "api/";
        AppConsts.websocketUrl = server.wsUrl() + "api/vehicle/websocket/vehicleLockResult";
        HttpManager.getInstance().initBaseUrls();
        com.alronor.android.driverless_car.common.AppConsts.apiUrl = server.url() + "api/";
        com.alronor.android.driverless_car.common.AppConsts.deviceClassUrl = server.url();
        com.alronor.android.driverless_car.common.AppConsts.wsUrl = server.wsUrl() + "webSocket";
        com.alronor.android.driverless_car.http.HttpManager.getManager().initAll();
        com.lorritor.util.Constants.SERVER_URL = server.url() + "front/4.0/";
        com.lorritor.util.Constants.OCR_SERVER_URL = server.url() + "front/1.0/ocr-sdk/%s/platform/android/pub_key/%s";
        // ButterKnife debounces clicks with a static flag that a looper post sets again; the host
        // drops that post between tests, so each test starts with clicks enabled as on a device
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the driverless double-click guard keeps its last click in statics, while the clock starts
        // again at each test
        java.lang.reflect.Field lastViewId = com.alronor.android.driverless_car.util.AntiShakeUtils.class.getDeclaredField("lastViewId");
        lastViewId.setAccessible(true);
        lastViewId.setInt(null, android.view.View.NO_ID);
        // the rider grants what the app asks for, and a device grants only what the manifest declares
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(application);
        app.grantPermissions(application.getPackageManager().getPackageInfo(application.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper (and the clock) until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            main.idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen that {@code from} started last, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        org.junit.Assert.assertNotNull("no screen was started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(expected, intent).setup().get();
    }
}
