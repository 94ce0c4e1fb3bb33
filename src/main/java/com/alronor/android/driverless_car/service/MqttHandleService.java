/*
 * A started service whose single worker thread owns the broker socket: keepSession loops through
 * connect, handshake and ping until running turns false, and connectPacket builds the first bytes
 * it sends. The main thread touches the shared volatile running and socket fields only in
 * onDestroy, where clearing running before interrupting and closing lets the worker leave both
 * loops instead of retrying.
 */
package com.alronor.android.driverless_car.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alronor.android.driverless_car.common.AppConsts;
import com.alronor.android.driverless_car.util.Logger;
import com.company.android.base.core.util.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Keeps an MQTT 3.1.1 session with the car broker (AppConsts.tcpUrl, port 1883 by default) open
 * while the driverless screens run: CONNECT with this device's id, then a PINGREQ every half
 * keep-alive; a lost connection is retried after RETRY_MS. Starting it again does nothing.
 */
public class MqttHandleService extends Service {
    public static final int KEEP_ALIVE_S = 60;
    public static final long RETRY_MS = 10_000;
    private volatile boolean running;
    private volatile Socket socket;
    private Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (worker == null) {
            running = true;
            String clientId = AndroidUtils.getDeviceId(this);
            worker = new Thread(() -> keepSession(clientId), "mqtt");
            worker.start();
        }
        // START_STICKY asks the system to restart the service if its process is killed.
        return START_STICKY;
    }

    private void keepSession(String clientId) {
        while (running) {
            try {
                URI uri = URI.create(AppConsts.tcpUrl);
                // getPort returns -1 when the URL names no port, which selects 1883.
                socket = new Socket(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1883);
                OutputStream out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                out.write(connectPacket(clientId));
                // CONNACK: 0x20 0x02 flags returnCode
                if (in.read() != 0x20 || in.read() != 2 || in.read() < 0 || in.read() != 0) {
                    throw new IllegalStateException("connection refused");
                }
                Logger.logDebug("MQTT connected: %s", AppConsts.tcpUrl);
                while (running) {
                    // 60 * 500 ms gives 30,000 ms between pings; 0xC0 0x00 is PINGREQ with zero
                    // remaining length.
                    Thread.sleep(KEEP_ALIVE_S * 500L);
                    out.write(new byte[]{(byte) 0xC0, 0});
                }
            } catch (Exception e) {
                Logger.logError("MQTT: %s", e.getMessage());
            } finally {
                // Runs on every exit from a session, so each retry opens a fresh socket.
                close();
            }
            try {
                // A sleep interrupted by onDestroy ends the thread at once.
                if (running) Thread.sleep(RETRY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static byte[] connectPacket(String clientId) {
        byte[] id = clientId.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(0);
        body.write(4);
        body.write("MQTT".getBytes(StandardCharsets.US_ASCII), 0, 4);
        body.write(4); // protocol level 3.1.1
        body.write(0x02); // clean session
        body.write(KEEP_ALIVE_S >> 8);
        body.write(KEEP_ALIVE_S & 0xFF);
        body.write(id.length >> 8);
        body.write(id.length & 0xFF);
        body.write(id, 0, id.length);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(0x10);
        int len = body.size();
        // Remaining length is written seven bits per byte, low group first, with 0x80 set while
        // more follows: a 16-byte id gives a 28-byte body and the single byte 28, while a 200-byte
        // body gives 0xC8 then 0x01.
        do {
            int b = len % 128;
            len /= 128;
            packet.write(len > 0 ? b | 0x80 : b);
        } while (len > 0);
        packet.write(body.toByteArray(), 0, body.size());
        return packet.toByteArray();
    }

    private void close() {
        try {
            if (socket != null) socket.close();
        } catch (Exception ignored) {
        }
        socket = null;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (worker != null) worker.interrupt();
        close();
        super.onDestroy();
    }
}
