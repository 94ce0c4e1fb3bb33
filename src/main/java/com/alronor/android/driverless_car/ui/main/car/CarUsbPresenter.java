/*
 * Reads eight-byte frames from a USB steering device on an io thread and turns each one into
 * commands on the shared car controller writer, unless the app is online. init creates the USB
 * helper and registers the receiver. The receiver starts a capture session when permission is
 * granted or a device is attached, and closes the open device when it is detached. Each frame is
 * compared with the frame stored from the previous call to detect a rising lock bit. unbind stops
 * capture before releasing the helper.
 */
package com.alronor.android.driverless_car.ui.main.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.alronor.android.driverless_car.base.mvp.AppBasePresenter;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.ext.usb.UsbHelper;
import com.alronor.android.driverless_car.iot.model.CarControllerWriter;
import com.alronor.android.driverless_car.util.Logger;
import com.alronor.android.driverless_car.util.UnsignedUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class CarUsbPresenter extends AppBasePresenter<CarContract.View> implements CarContract.UsbPresenter {

    public UsbHelper mUsbHelper;
    /**
     * At most one capture loop is kept; subscribing a new one disposes the previous one.
     */
    public Disposable mCaptureSubscription;
    public UsbReceiver mUsbReceiver;

    public CarUsbPresenter(CarContract.View view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void startUsbSession() {
        // init must run first; before it, or after unbind, there is no helper and nothing starts.
        if (mUsbHelper == null) {
            return;
        }
        // The device is looked up by the two ids through UsbHelper; if it is absent or openDevice
        // fails, no capture starts.
        UsbDevice steering = mUsbHelper.findDevice(0x1345, 0x4100);
        if (steering == null) {
            return;
        }
        if (this.mUsbHelper.openDevice(steering)) {
            Logger.logDebug("开始采集USB端口");
            // No observeOn follows, so parseSteeringData runs on the io thread that reads. The read
            // blocks, so it stays off the computation pool that the control loop ticks on.
            Observable
                    .<byte[]>create(emitter -> {
                        while (!emitter.isDisposed()) {
                            UsbHelper helper = mUsbHelper;
                            // The field is read into a local once per pass, since unbind may null
                            // it from the main thread while this loop runs on io.
                            if (helper == null || helper.getDevice() == null) {
                                continue;
                            }
                            byte[] bytes;
                            try {
                                bytes = helper.readData();
                            } catch (Exception e) {
                                // A read that fails after the subscription was disposed, as when
                                // unbind releases the device, ends the loop quietly; a failure on
                                // a live subscription is rethrown into the stream.
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                throw e;
                            }
                            if (bytes != null) {
                                // Frames of eight zero bytes are dropped before the parser, so
                                // they never overwrite the stored previous frame.
                                if (!Arrays.equals(bytes, new byte[8])) {
                                    emitter.onNext(bytes);
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(subscription -> {
                        // Replaces an earlier capture, for example when both the permission grant
                        // and the attach broadcast start a session.
                        if (mCaptureSubscription != null) {
                            mCaptureSubscription.dispose();
                        }
                        mCaptureSubscription = subscription;
                    })
                    .subscribe(this::parseSteeringData);
        }
    }

    @Override
    public void init() {
        mUsbHelper = new UsbHelper(activity.getApplicationContext());
        mUsbReceiver = new UsbReceiver();
        this.mUsbHelper.registerReceiver((Activity) activity, mUsbReceiver);
        Logger.logDebug("初始化USB端口");
    }

    @Override
    public void unbind() {
        // Dispose before release, so the read loop sees isDisposed and exits quietly when the
        // release makes its read fail.
        if (mCaptureSubscription != null) {
            mCaptureSubscription.dispose();
            mCaptureSubscription = null;
        }
        if (this.mUsbHelper != null) {
            this.mUsbHelper.unregisterReceiver((Activity) activity, mUsbReceiver);
            this.mUsbHelper.release();
            this.mUsbHelper = null;
            this.mUsbReceiver = null;
            Logger.logDebug("Release mUsbHelper done");
        }
        super.unbind();
    }

    /**
     * Indexes data[0] to data[7], so each frame needs at least eight bytes. While the app is
     * online the USB input is ignored, and the stored previous frame is left as it was.
     */
    public final void parseSteeringData(byte[] data) {
        if (GlobalVariables.getInstance().isOnline()) {
            return;
        }

        CarControllerWriter writer = GlobalVariables.getInstance().getWriter();
        byte[] olderData = GlobalVariables.getInstance().getData();

        // 解析数据
        int wheel_bit = UnsignedUtil.toUnsignedInt(data[0]);
        int wheel_bit2 = UnsignedUtil.toUnsignedInt(data[1]);
        int throttle_bit = UnsignedUtil.toUnsignedInt(data[2]);
        int brake_bit = UnsignedUtil.toUnsignedInt(data[3]);
        int function_bit = UnsignedUtil.toUnsignedInt(data[4]);
        int function_bit2 = UnsignedUtil.toUnsignedInt(data[5]);
        int gear_bit = UnsignedUtil.toUnsignedInt(data[6]);
        int gear_bit2 = UnsignedUtil.toUnsignedInt(data[7]);

        // 解析方向盘原始值
        int wheel = (wheel_bit2 * 256 + wheel_bit);
        // 解析(1bit)
        boolean emergencyBrake = ((function_bit & 0x4) >> 2 == 1);

        // Drive and reverse come from byte 6, while neutral and park come from byte 4; if both the
        // drive and reverse bits are set, drive wins below.
        boolean gearDrive = ((gear_bit & 0x8) >> 3 == 1);
        boolean gearReverse = ((gear_bit & 0x10) >> 4 == 1);
        boolean gearNeutral = ((function_bit & 0x40) >> 6 == 1);
        boolean gearPark = ((function_bit & 0x80) >> 7 == 1);

        // Honk and lowFuel each need both bits of their mask set in byte 5, not just one.
        boolean honk = ((function_bit2 & 0x12) == 0x12);
        boolean lowFuel = ((function_bit2 & 0x14) == 0x14);
        boolean highBeam = ((function_bit & 0x20) >> 5 == 1);

        // The raw wheel value is little-endian in bytes 0 and 1: bytes 0x00,0x02 give 512, which
        // maps to 0 degrees, and bytes 0xFF,0x03 give 1023, which maps to 511/512 of
        // CAR_MAX_ANGLE, with the int cast truncating toward zero.
        writer.setWheelDegree((int) convertWheel(wheel));

        // A cleared brake bit only releases a brake the writer currently holds, so the release
        // call is not repeated on every frame.
        if (emergencyBrake) {
            writer.emergencyBrake(true);
        } else if (writer.isEmergencyBrake()) {
            writer.emergencyBrake(false);
        }
        if (gearDrive) {
            writer.setDriveMode(CarControllerWriter.DRIVE_MODE_D);
        } else if (gearReverse) {
            writer.setDriveMode(CarControllerWriter.DRIVE_MODE_R);
        } else {
            writer.setDriveMode(CarControllerWriter.DRIVE_MODE_N);
        }

        if (gearDrive || gearReverse) {
            // Throttle byte: 0 gives speed 1.0, 64 gives 63/127 ≈ 0.50, and 127 gives 0; exactly
            // 128 slows through speedDown; above 128 sets speed 0 and also sets bit 4 of the
            // custom byte.
            if (throttle_bit < 128) {
                // 加速
                writer.speedPercent((127 - throttle_bit) / 127.0f);
            } else if (throttle_bit > 128) {
                // 刹车
                writer.speedPercent(0);
            } else {
                // 停
                writer.speedDown();
            }
        } else {
            // Neutral, park or no gear bit always slows the car, whatever the throttle byte says.
            writer.speedDown();
        }

        if (olderData != null) {
            // 锁定位由0变为1时解除紧急制动
            boolean olderLock = (UnsignedUtil.toUnsignedInt(olderData[4]) & 0x1) == 1;
            boolean lock = (function_bit & 0x1) == 1;
            // Only a 0 to 1 change of the lock bit releases the brake; it runs after the brake-bit
            // handling, so it releases even when this frame's brake bit is set.
            if (!olderLock && lock) {
                GlobalVariables.getInstance().getWriter().emergencyBrake(false);
            }
        }

        // Positions 0 to 7 of the writer's current bit string are all overwritten from this frame,
        // with position 6 always '0'.
        char[] bits2 = writer.getController8Bit().toCharArray();
        bits2[0] = gearNeutral ? '1' : '0';
        bits2[1] = gearPark ? '1' : '0';
        bits2[2] = honk ? '1' : '0';
        bits2[3] = lowFuel ? '1' : '0';
        bits2[4] = throttle_bit > 128 ? '1' : '0';
        bits2[5] = gearReverse ? '1' : '0';
        bits2[6] = '0';
        bits2[7] = highBeam ? '1' : '0';

        writer.setCustomController8Bit(String.valueOf(bits2));
        // Stored last, after the lock-edge check; storing it earlier would compare the frame with
        // itself, and the edge would never be seen.
        GlobalVariables.getInstance().setData(data);

        Logger.logDebug("方向盘数据：%s，转换为无符号数: 【%d，%d，%d，%d，%d，%d，%d，%d】",
                Arrays.toString(data), wheel_bit, wheel_bit2, throttle_bit, brake_bit,
                function_bit, function_bit2, gear_bit, gear_bit2);
    }

    private float convertWheel(int wheel) {
        // Linear and centred on 512: raw 0 gives -CAR_MAX_ANGLE, 512 gives 0 and 1024 gives
        // +CAR_MAX_ANGLE; larger raw values go past the maximum.
        wheel = wheel - 512;
        return wheel / 512.0f * CarControllerWriter.CAR_MAX_ANGLE;
    }

    /**
     * Handles the permission result and the attach and detach broadcasts that init registers.
     */
    public class UsbReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.company.android.action.USB_PERMISSION".equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        // 获取USB设备权限
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            // startUsbSession looks the device up again by its ids instead of
                            // using the one carried in the intent.
                            CarUsbPresenter.this.startUsbSession();
                            Logger.logDebug("获取USB权限成功：%d", usbDevice.getDeviceId());
                        } else {
                            Logger.logDebug("获取USB权限失败：%d", usbDevice.getDeviceId());
                        }
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null) {
                    Logger.logDebug("有新的USB设备插入: %d", usbDevice.getDeviceId());
                    // Capture starts on attach only when no device is open, so another device
                    // being plugged in does not restart an active session.
                    if (CarUsbPresenter.this.mUsbHelper.getDevice() == null) {
                        CarUsbPresenter.this.startUsbSession();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null) {
                    Logger.logDebug("有USB设备拔出: %d", usbDevice.getDeviceId());
                    UsbDevice device = CarUsbPresenter.this.mUsbHelper.getDevice();
                    // The open device is closed only when the removed one matches it by device id.
                    if (device != null && usbDevice.getDeviceId() == device.getDeviceId()) {
                        CarUsbPresenter.this.mUsbHelper.close();
                    }
                }
            }
        }
    }
}
