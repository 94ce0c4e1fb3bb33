package com.alronor.android.driverless_car.ui.main.car;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.company.android.base.core.mvp.BaseView;
import com.company.android.webrtc.ProxyVideoSink;

/**
 * Presenters call back into the activity through this. onCarConnected ends the connect countdown,
 * and closeWithMessage finishes the page after a delay.
 */
public interface CarContract$View extends BaseView {

    void sendInstruction(String carId);

    void closeWithMessage(int code, @Nullable String message);

    void hideTouchpadControls();

    void hideHdmiViews();

    void refreshTouchpadBackground();

    void setHdmiVideoSink(ProxyVideoSink sink, Drawable background);

    void setHdmiRemoteSink(ProxyVideoSink sink, Drawable background);

    void onCarConnected();
}
