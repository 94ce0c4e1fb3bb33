/*
 * Adds a second display, grants the overlay the car list asks for, opens a car through CarTestBase
 * and follows the HDMI presentation through a session: car info before the peer connects, the
 * driving panel after, then the car's video in its second view until a peer error hides it.
 */
package com.alronor.android.driverless_car.ui.main.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.alronor.android.driverless_car.ui.hdmi.HdmiPresentation;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.company.android.webrtc.ProxyVideoSink;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSettings;

/** The car screen mirrored to an HDMI second display (Robolectric's display manager adds it). */
public class HdmiMirrorTest extends CarTestBase {

    @Test
    public void secondDisplayShowsCarInfoThenTheDrivingPanelAndTheCarVideo() {
        // The new display's id, on which the presentation must appear.
        int hdmi = ShadowDisplayManager.addDisplay("w1920dp-h1080dp");
        // the car list asks for the overlay; its settings screen offers it to an app that declares it
        MainActivity cars = openCars();
        // The car list asks on start through the overlay settings screen, with request code 2001.
        ShadowActivity.IntentForResult asked = shadowOf(cars).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(2001, asked.requestCode);
        // The overlay grant follows the app's own SYSTEM_ALERT_WINDOW state instead of being
        // forced on.
        ShadowSettings.setCanDrawOverlays(cars.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED);
        shadowOf(cars).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Reuses the list already open instead of starting a second one.
        CarActivity car = openCar(cars);
        HdmiPresentation screen = ((CarHdmiPresenter) car.hdmiPresenter).hdmiPresentation;
        assertTrue(screen.isShowing());
        assertEquals(hdmi, screen.getDisplay().getDisplayId());
        // Before connecting, the car-info panel shows, with a status grid of 11 cells.
        assertEquals(11, screen.binding.includeCarInfo.statusGrid.getChildCount());
        assertEquals(View.VISIBLE, screen.binding.includeCarInfo.getRoot().getVisibility());
        assertEquals(View.GONE, screen.binding.includeDriving.getRoot().getVisibility());

        connect();
        assertEquals(View.VISIBLE, screen.binding.includeDriving.getRoot().getVisibility());
        assertEquals(View.GONE, screen.binding.includeCarInfo.getRoot().getVisibility());

        // A sink handed over as the car's video gets wired to the presentation's second video
        // view.
        ProxyVideoSink video = new ProxyVideoSink();
        carSide.onVideoSinksChanged("default_id", Collections.singletonList(video));
        waitFor(() -> screen.binding.secondVideoView.getVisibility() == View.VISIBLE);
        assertSame(screen.binding.secondVideoView, video.secondSink);

        // A peer error hides that view again.
        carSide.onPeerError("default_id");
        waitFor(() -> screen.binding.secondVideoView.getVisibility() == View.GONE);
    }
}
