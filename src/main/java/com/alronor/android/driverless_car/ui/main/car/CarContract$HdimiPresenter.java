package com.alronor.android.driverless_car.ui.main.car;

import android.graphics.drawable.Drawable;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.webrtc.ProxyVideoSink;

import org.webrtc.EglBase;

/**
 * The activity forwards mode and sink calls here. attachEglBase receives the activity's eglBase
 * during initCarSession.
 */
public interface CarContract$HdimiPresenter extends BasePresenter {

    void attachEglBase(EglBase eglBase);

    void setHdmiMode(int mode);

    void clearMainSink();

    void clearRemoteSink();

    boolean isHdmiConnected();

    void setHdmiVideoSink(ProxyVideoSink sink, Drawable background);

    void setHdmiRemoteSink(ProxyVideoSink sink, Drawable background);
}
