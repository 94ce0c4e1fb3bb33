/*
 * Finds a USB device by vendor and product id, opens its first interface and reads raw packets
 * from it. openDevice succeeds only after permission is granted; until then it sends a permission
 * request whose result arrives as a broadcast with action
 * com.company.android.action.USB_PERMISSION, so the caller must call openDevice again.
 * registerReceiver listens for that action and for attach and detach. After a successful open,
 * readData uses the shared device, connection and endpoint fields. close clears them so another
 * device can be opened, while release also drops the UsbManager, so release belongs at the end of
 * the helper's life.
 */
package com.alronor.android.driverless_car.ext.usb;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import com.alronor.android.driverless_car.util.Logger;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * USB功能助手
 */
public class UsbHelper {

    public Context context;
    public UsbManager usbManager;
    public UsbDevice device;
    public UsbInterface usbInterface;
    public UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;

    public UsbHelper(Context context) {
        this.context = context;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Returns the first device in UsbManager's list that matches both ids, or null if none
     * matches.
     */
    public UsbDevice findDevice(int vendorId, int productId) {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                Logger.logDebug("找到对应的设备: %s", device.getDeviceName());
                return device;
            }
        }
        Logger.logDebug("没有找到对应的设备");
        return null;
    }

    public boolean openDevice(UsbDevice device) {
        // 当前有设备正在使用
        if (this.device != null) {
            Logger.logDebug("当前USB设备正在使用中");
            return false;
        }

        // 当前无可用接口
        if (device.getInterfaceCount() == 0) {
            Logger.logDebug("当前USB设备无可用接口");
            return false;
        }

        // 请求 USB 权限
        if (!this.hasPermission(device)) {
            this.requestPermission(device);
            return false;
        }

        // Only interface 0 is used, whatever other interfaces the device reports.
        usbInterface = device.getInterface(0);
        connection = usbManager.openDevice(device);
        if (connection == null) {
            return false;
        }

        // With force set to true, Android detaches any kernel driver bound to the interface so
        // this connection can claim it.
        if (connection.claimInterface(usbInterface, true)) {
            Logger.logDebug("找到 USB 设备接口");
            // Each IN endpoint overwrites inEndpoint and every other endpoint overwrites
            // outEndpoint, so when a direction has several endpoints, the last one listed wins.
            for (int i = 0; i < usbInterface.getEndpointCount(); ++i) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = endpoint;
                } else {
                    outEndpoint = endpoint;
                }
            }

            // device is set only after full success, because it is the in-use marker checked at
            // the top.
            this.device = device;
            return true;
        } else {
            // Releases the connection when the interface cannot be claimed.
            connection.close();

            Logger.logDebug("没有找到 USB 设备接口");
            return false;
        }
    }

    public void requestPermission(UsbDevice device) {
        if (device != null) {
            if (usbManager.hasPermission(device)) {
                Logger.logDebug("已经获取到USB权限");
            } else {
                // The intent action must match the filter in registerReceiver, or the permission
                // result is not delivered to that receiver.
                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent("com.company.android.action.USB_PERMISSION"), 0);
                usbManager.requestPermission(device, mPermissionIntent);
                Logger.logDebug("请求USB权限");
            }
        }
    }

    /**
     * Blocks until a request on this connection completes; returns null when nothing is open or
     * when an exception occurs.
     */
    public synchronized byte[] readData() {
        if (connection == null || device == null || inEndpoint == null) {
            return null;
        }

        try {
            // Reads at most one packet of the endpoint's maximum size; for example, a 64-byte
            // endpoint yields a 64-byte array.
            int inMax = inEndpoint.getMaxPacketSize();
            byte[] buff = new byte[inMax];
            ByteBuffer buffer = ByteBuffer.allocate(inMax);
            UsbRequest usbRequest = new UsbRequest();
            try {
                usbRequest.initialize(connection, inEndpoint);
                usbRequest.queue(buffer, inMax);
                // requestWait returns whichever queued request finished; if it is not this one,
                // the zero-filled buff of the same length is returned.
                if (connection.requestWait() == usbRequest) {
                    // array() returns the whole backing array, so the result is always inMax bytes
                    // long even when fewer bytes arrived.
                    buff = buffer.array();
                }
            } finally {
                usbRequest.close();
            }
            return buff;
        } catch (Exception ex) {
            Logger.logDebug(ex.getMessage());
        }

        return null;
    }

    public boolean hasPermission(UsbDevice device) {
        return usbManager.hasPermission(device);
    }

    public UsbDevice getDevice() {
        return device;
    }

    /**
     * Keeps usbManager, so the same helper can later find and open a device again.
     */
    public void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }

        usbInterface = null;
        inEndpoint = null;

        this.device = null;

        Logger.logDebug("关闭 USB 设备");
    }

    /**
     * 注册USB广播
     */
    public void registerReceiver(Activity activity,
                                 BroadcastReceiver receiver) {
        // A null receiver is ignored; one filter covers the permission action plus attach and
        // detach, so a single receiver handles all three.
        if (receiver != null) {
            IntentFilter filter = new IntentFilter("com.company.android.action.USB_PERMISSION");
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            activity.registerReceiver(receiver, filter);
        }
    }

    /**
     * Any exception during cleanup is logged, not rethrown.
     */
    public void release() {
        try {
            if (connection != null) {
                connection.close();
                connection = null;
            }

            inEndpoint = null;
            usbInterface = null;
            device = null;
            usbManager = null;
            Logger.logDebug("释放对象 UsbHelper");
        } catch (Exception ex) {
            Logger.logError(ex.getMessage());
        }
    }

    /**
     * 注销USB广播
     */
    public void unregisterReceiver(Activity activity,
                                   BroadcastReceiver receiver) {
        // Must get the same receiver passed to registerReceiver; Android throws
        // IllegalArgumentException for a receiver that was never registered.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
