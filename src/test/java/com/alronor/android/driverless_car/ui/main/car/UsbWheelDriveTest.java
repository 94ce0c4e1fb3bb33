package com.alronor.android.driverless_car.ui.main.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.ext.usb.UsbHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/** Driving with a USB steering wheel; Robolectric's USB manager stands in for the device. */
public class UsbWheelDriveTest extends CarTestBase {

    private static UsbDevice wheel() {
        UsbInterface itf = new UsbInterface(0, 0, "wheel", 3, 0, 0);
        itf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10)});
        UsbConfiguration cfg = new UsbConfiguration(1, "wheel", 0x80, 50);
        cfg.setInterfaces(new Parcelable[]{itf});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1345, 0x4100, 0, 0, 0, "wheel", "wheel", "1.0",
                new UsbConfiguration[]{cfg}, "W1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "W1";
                    }
                });
    }

    @Test
    public void wheelFramesSteerAndBrakeTheCar() {
        CarActivity car = openCar();
        connect();
        UsbDevice wheel = wheel();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(wheel, true);
        car.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, wheel));
        UsbHelper usb = ((CarUsbPresenter) car.usbPresenter).mUsbHelper;
        waitFor(() -> usb.getDevice() != null);
        ShadowUsbDeviceConnection connection = shadowOf(usb.connection);

        // wheel 768 (270 degrees right), full throttle, gear D: the first frame releases the brake
        // connecting set, the next ones steer
        send(connection, new byte[]{0x00, 0x03, 0x00, 0x00, 0x00, 0x00, 0x08, 0x00});
        send(connection, new byte[]{0x00, 0x03, 0x01, 0x00, 0x00, 0x00, 0x08, 0x00});
        // the first frame's full throttle already ramps the speed: wait for a frame built after the second
        waitFor(() -> lastFrame() != null && lastFrame().get("tyre_speed").getAsLong() >= 400
                && lastFrame().get("angle_speed").getAsInt() == 90);
        assertEquals(0, lastFrame().get("isStop").getAsInt());
        assertEquals(0, lastFrame().get("direction").getAsInt());

        // the emergency-brake button, still in D
        send(connection, new byte[]{0x00, 0x02, 0x00, 0x00, 0x04, 0x00, 0x08, 0x00});
        waitFor(() -> lastFrame().get("isStop").getAsInt() == 1 && lastFrame().get("tyre_speed").getAsLong() == 0);
        assertEquals(0, lastFrame().get("angle_speed").getAsInt());

        car.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, wheel));
        waitFor(() -> usb.getDevice() == null);
        assertNull(usb.connection);
        controller.pause().stop().destroy();
        assertNull(car.usbPresenter);
        // where the reader still waits in its last request, one more frame lets the capture loop end
        try {
            connection.writeIncomingData(new byte[8]);
        } catch (IllegalStateException notReading) {
            // it was between two reads at the detach, and found no device after it
        }
    }

    /** Writes the frame until the wheel path has read and applied it (a write between two reads is lost). */
    private void send(ShadowUsbDeviceConnection connection, byte[] frame) {
        waitFor(() -> {
            if (!Arrays.equals(frame, GlobalVariables.getInstance().getData())) {
                try {
                    connection.writeIncomingData(frame);
                } catch (IllegalStateException notYetReading) {
                    return false;
                }
            }
            return Arrays.equals(frame, GlobalVariables.getInstance().getData());
        });
    }
}
