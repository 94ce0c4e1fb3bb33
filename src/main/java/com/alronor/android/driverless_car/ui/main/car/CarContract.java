/*
 * Declares, as interfaces only, the car screen's view and its presenters, each presenter extending
 * BasePresenter. The view takes what the presenters push back: a close with a code and an optional
 * message, hidden touchpad or HDMI views, and HDMI video sinks with a background drawable. These
 * sink setters have the same signatures as the pair the HDMI presenter declares.
 */
package com.alronor.android.driverless_car.ui.main.car;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;
import com.company.android.webrtc.ProxyVideoSink;
import com.alronor.android.driverless_car.model.Car;

import org.webrtc.EglBase;
import org.webrtc.VideoSink;

/**
 * The car screen and its four presenters: the page itself, the WebRTC sessions, the USB wheel
 * and the HDMI display.
 */
public interface CarContract {

    interface View extends BaseView {

        void sendInstruction(String carId);

        /**
         * The message may be null, so an implementation must handle a close that carries only a
         * code.
         */
        void closeWithMessage(int code, @Nullable String message);

        void hideTouchpadControls();

        void hideHdmiViews();

        void refreshTouchpadBackground();

        void setHdmiVideoSink(ProxyVideoSink sink, Drawable background);

        void setHdmiRemoteSink(ProxyVideoSink sink, Drawable background);

        void onCarConnected();
    }

    interface Presenter extends BasePresenter {

    }

    interface UsbPresenter extends BasePresenter {

        void init();

        void startUsbSession();
    }

    interface WebRtcPresenter extends BasePresenter {

        /**
         * Either sink may be null, as the Nullable annotations on both setters allow.
         */
        void setLocalSink(@Nullable VideoSink localSink);

        void setRemoteSink(@Nullable VideoSink remoteSink);

        boolean isConnected();

        void connectToDevice(String id);

        void pauseStream();

        void resumeStream();

        void disconnect();

        void reconnect();

        /**
         * The EglBase comes from the caller, and the car may be null.
         */
        void initSession(EglBase eglBase, @Nullable Car car);

        void setWebRtcFlag(String carId, boolean flag);
    }

    interface HdimiPresenter extends BasePresenter {

        void attachEglBase(EglBase eglBase);

        void setHdmiMode(int mode);

        void clearMainSink();

        void clearRemoteSink();

        boolean isHdmiConnected();

        void setHdmiVideoSink(ProxyVideoSink sink, Drawable background);

        void setHdmiRemoteSink(ProxyVideoSink sink, Drawable background);
    }
}
