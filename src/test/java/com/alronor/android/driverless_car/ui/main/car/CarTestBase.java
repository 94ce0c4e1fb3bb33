package com.alronor.android.driverless_car.ui.main.car;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.alronor.android.driverless_car.ui.main.main.carinfo.CarInfoFragment;
import com.alronor.android.driverless_car.DriverlessTestBase;
import com.company.android.webrtc.WebRtcContract;
import com.company.android.webrtc.WebRtcPresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.webrtc.EglBase;

/**
 * Opens a car's drive screen from the app's start: Mine → driverless → car list → car → connect.
 * WebRTC's native library has no build for this host, so the screen's start stops where the main
 * session builds its PeerConnectionFactory; from there the car's data channel is {@link #peer}.
 */
public abstract class CarTestBase extends DriverlessTestBase {

    /** The car at the far end of the data channel: online, keeps what the app relays to it. */
    public static class Peer implements WebRtcContract.Presenter {
        public final List<String> sent = new CopyOnWriteArrayList<>();
        public void onDestroy() { }
        public void relayMessage(String peer, String message) { sent.add(message); }
        public boolean isPeerOnline(String peer) { return "default_id".equals(peer); }
        public boolean toggleAudio() { return false; }
        public void startSession(String s, String r, String l, String d, EglBase e, boolean a, boolean v) { }
    }

    protected final Peer peer = new Peer();
    /** The app's own callbacks for the main session, as the WebRTC client would call them. */
    protected WebRtcContract.View carSide;
    protected ActivityController<CarActivity> controller;

    protected CarActivity openCar() {
        return openCar(openCars());
    }

    protected CarActivity openCar(MainActivity cars) {
        // a device refuses receivers registered without an export flag from target 34 on
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        CarInfoFragment info = pick(cars, 0);
        info.getView().findViewById(R.id.btn_car_connect).performClick();

        Intent intent = shadowOf(cars).getNextStartedActivity();
        controller = Robolectric.buildActivity(CarActivity.class, intent);
        try {
            controller.create();
            fail("the WebRTC native library loaded");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage().contains("jingle_peerconnection_so"));
        }
        CarActivity car = controller.get();
        controller.start().postCreate(null).resume().visible();
        CarWebRtcPresenter webRtc = (CarWebRtcPresenter) car.webRtcPresenter;
        carSide = ((WebRtcPresenter) webRtc.mainPresenter).view;
        webRtc.mainPresenter = peer;
        waitFor(() -> car.touchpadFragment.isAdded() && car.carDetailFragment.getView() != null);
        return car;
    }

    /** The car joined and its peer connection is up (what WebRtcClient reports after ICE). */
    protected void connect() {
        carSide.onPeerAdded("default_id");
        carSide.onPeerConnected("default_id");
        waitFor(() -> "车辆连接成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The data field of the newest drive frame (code "000") relayed to the car. */
    protected com.google.gson.JsonObject lastFrame() {
        for (int i = peer.sent.size() - 1; i >= 0; i--) {
            com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(peer.sent.get(i)).getAsJsonObject();
            if ("000".equals(json.get("code").getAsString()) && json.getAsJsonObject("data").has("isStop")) {
                return json.getAsJsonObject("data");
            }
        }
        return null;
    }
}
