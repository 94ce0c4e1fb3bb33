package com.alronor.android.driverless_car.ui.main.car;

import androidx.annotation.Nullable;

import com.company.android.base.core.mvp.BasePresenter;
import com.alronor.android.driverless_car.model.Car;

import org.webrtc.EglBase;
import org.webrtc.VideoSink;

/**
 * initSession receives eglBase and car before connectToDevice. Passing null to a sink setter
 * detaches that renderer.
 */
public interface CarContract$WebRtcPresenter extends BasePresenter {

    void setLocalSink(@Nullable VideoSink localSink);

    void setRemoteSink(@Nullable VideoSink remoteSink);

    boolean isConnected();

    void connectToDevice(String id);

    void pauseStream();

    void resumeStream();

    void disconnect();

    void reconnect();

    void initSession(EglBase eglBase, @Nullable Car car);

    void setWebRtcFlag(String carId, boolean flag);
}
