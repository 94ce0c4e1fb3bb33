package com.alronor.android.driverless_car.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alronor.android.driverless_car.DriverlessTestBase;
import com.alronor.android.driverless_car.common.AppConsts;
import com.company.android.base.core.util.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The car list keeps an MQTT 3.1.1 session with the car broker. The broker is a host that
 * can't be had; this test plays it on loopback with the packets the service speaks (CONNECT /
 * CONNACK). No topic is named anywhere in the module, so the service subscribes to none.
 */
public class MqttTest extends DriverlessTestBase {

    @Test
    public void carListConnectsWithThisDevicesIdRetriesARefusalAndClosesWithTheService() throws Exception {
        String tcpUrl = AppConsts.tcpUrl;
        try (ServerSocket broker = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            AppConsts.tcpUrl = "tcp://127.0.0.1:" + broker.getLocalPort();
            openCars();
            Intent intent;
            do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            while (!MqttHandleService.class.getName().equals(intent.getComponent().getClassName()));
            ServiceController<MqttHandleService> service = Robolectric.buildService(MqttHandleService.class, intent).create().startCommand(0, 1);

            broker.setSoTimeout(15_000);
            try (Socket refused = broker.accept()) {
                readConnect(refused);
                refused.getOutputStream().write(new byte[]{0x20, 2, 0, 5});
                refused.setSoTimeout(5_000);
                assertEquals(-1, refused.getInputStream().read());
            }
            // a refused session is tried again after RETRY_MS
            try (Socket car = broker.accept()) {
                DataInputStream in = readConnect(car);
                car.getOutputStream().write(new byte[]{0x20, 2, 0, 0});

                // a second start keeps the one session
                service.startCommand(0, 2);
                broker.setSoTimeout(1_000);
                try {
                    broker.accept().close();
                    throw new AssertionError("a second session was opened");
                } catch (SocketTimeoutException expected) {
                }

                service.destroy();
                car.setSoTimeout(5_000);
                assertEquals(-1, in.read());
            }
        } finally {
            AppConsts.tcpUrl = tcpUrl;
        }
    }

    /** Reads the client's CONNECT: MQTT 3.1.1, clean session, 60 s keep-alive, this device's id. */
    private static DataInputStream readConnect(Socket client) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());
        byte[] id = AndroidUtils.getDeviceId(RuntimeEnvironment.getApplication()).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream want = new ByteArrayOutputStream();
        want.write(new byte[]{0, 4, 'M', 'Q', 'T', 'T', 4, 2, 0, 60, 0, (byte) id.length});
        want.write(id);
        assertEquals(0x10, in.read());
        byte[] body = new byte[in.read()];
        in.readFully(body);
        assertArrayEquals(want.toByteArray(), body);
        return in;
    }
}
