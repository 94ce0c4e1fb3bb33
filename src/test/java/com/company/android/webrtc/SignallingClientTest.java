/*
 * Runs two SignallingClient instances, "car" and "driver", in the same room against the test
 * server's signalling web socket and checks the callbacks and peer lists they produce. The client
 * helper sets each client's socket URL, id and room, attaches a listener that records events in a
 * shared map keyed "<client>:<event>", and connects. Each test waits for the car to register and
 * for both clients to list each other, relays an SDP offer and answer (and in the first test an
 * ICE candidate), then releases the driver and expects the car to report the driver as gone and to
 * list no peers.
 */
package com.company.android.webrtc;

import static org.junit.Assert.assertEquals;

import com.alronor.android.lease.rider.testing.AppTestBase;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The WebRTC signalling client (pure OkHttp) against the backend's signalling socket; the native peer connection can't load here. */
public class SignallingClientTest extends AppTestBase {

    /**
     * This map is written from the clients' callbacks and polled by waitFor on the test thread, so
     * it has to be a concurrent map. A later event of the same kind overwrites the earlier value.
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    private SignallingClient client(String id) {
        SignallingClient c = new SignallingClient.Builder(RuntimeEnvironment.getApplication())
                .setServerUrl(server.wsUrl() + "webSocket").setClientId(id).setRoomName("car-7").build();
        c.setListener(new SignallingClient.OnEventListener() {
            public void onRegistered(String clientId) { received.put(id + ":registered", "yes"); }
            // Session readiness is not recorded because neither test checks it.
            public void onSessionReady(String peerId) { }
            public void onOfferReceived(String peerId, String remoteSdp) { received.put(id + ":offer", peerId + "/" + remoteSdp); }
            public void onAnswerReceived(String peerId, String remoteSdp) { received.put(id + ":answer", peerId + "/" + remoteSdp); }
            public void onIceCandidateReceived(String peerId, String sdpMid, int label, String candidate) {
                received.put(id + ":ice", peerId + "/" + sdpMid + "/" + label + "/" + candidate);
            }
            public void onPeerLeft(String peerId) { received.put(id + ":left", peerId); }
        });
        c.connect();
        return c;
    }

    @Test
    public void peersInOneRoomExchangeOfferAnswerAndCandidates() {
        SignallingClient car = client("car");
        // The driver is created only after the car is registered, so the car is already in the
        // room when the driver joins.
        waitFor(() -> received.containsKey("car:registered") && car.isRegistered());
        SignallingClient driver = client("driver");
        waitFor(() -> driver.getPeers().contains("car") && car.getPeers().contains("driver"));

        // The message is JSON with an sdp object. The car's listener receives the sender id and
        // the inner sdp string, so the test expects "driver/v=0 offer".
        driver.sendToPeer("car", "{\"sdp\":{\"type\":\"offer\",\"sdp\":\"v=0 offer\"}}");
        waitFor(() -> received.containsKey("car:offer"));
        assertEquals("driver/v=0 offer", received.get("car:offer"));
        car.sendToPeer("driver", "{\"sdp\":{\"type\":\"answer\",\"sdp\":\"v=0 answer\"}}");
        car.sendToPeer("driver", "{\"ice\":{\"sdpMid\":\"0\",\"sdpMLineIndex\":1,\"candidate\":\"cand\"}}");
        waitFor(() -> received.containsKey("driver:answer") && received.containsKey("driver:ice"));
        assertEquals("car/v=0 answer", received.get("driver:answer"));
        // sdpMid "0", sdpMLineIndex 1 and candidate "cand" reach the listener as sdpMid, label and
        // candidate, which gives "car/0/1/cand".
        assertEquals("car/0/1/cand", received.get("driver:ice"));

        driver.release();
        waitFor(() -> "driver".equals(received.get("car:left")));
        // An empty list here shows that the driver was removed from the car's peers when it left.
        assertEquals(Collections.emptyList(), car.getPeers());
        car.release();
    }

    @Test
    public void joiningTheRoomAgainListsEachPeerOnceAndALeaveClearsIt() {
        SignallingClient car = client("car");
        waitFor(() -> received.containsKey("car:registered") && car.isRegistered());
        SignallingClient driver = client("driver");
        waitFor(() -> driver.getPeers().contains("car") && car.getPeers().contains("driver"));

        // the room is joined again (as after a reconnect): ROOM_OK lists the car, the car hears the driver join
        driver.joinRoom("car-7");
        driver.sendToPeer("car", "{\"sdp\":{\"type\":\"offer\",\"sdp\":\"v=0 offer\"}}");
        waitFor(() -> received.containsKey("car:offer"));
        car.sendToPeer("driver", "{\"sdp\":{\"type\":\"answer\",\"sdp\":\"v=0 answer\"}}");
        waitFor(() -> received.containsKey("driver:answer"));
        // Even after the driver joins a second time, each list still holds exactly one id, with no
        // duplicates.
        assertEquals(Collections.singletonList("car"), driver.getPeers());
        assertEquals(Collections.singletonList("driver"), car.getPeers());

        driver.release();
        waitFor(() -> "driver".equals(received.get("car:left")));
        assertEquals(Collections.emptyList(), car.getPeers());
        car.release();
    }
}
