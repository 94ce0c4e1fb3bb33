/*
 * Drives a presentation on a second display. isHdmiConnected builds a HdmiPresentation on the
 * second display in the list, once, and shows it. The sink, clear and mode methods pass their
 * calls on to that presentation and do nothing until it exists. So callers should attach the EGL
 * context and get true from isHdmiConnected before setting sinks. unbind dismisses the
 * presentation before the base presenter unbinds.
 */
package com.alronor.android.driverless_car.ui.main.car;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.company.android.webrtc.ProxyVideoSink;
import com.alronor.android.driverless_car.base.mvp.AppBasePresenter;
import com.alronor.android.driverless_car.ui.hdmi.HdmiPresentation;
import com.alronor.android.driverless_car.util.Logger;

import org.webrtc.EglBase;

public class CarHdmiPresenter extends AppBasePresenter<CarContract.View> implements CarContract.HdimiPresenter {

    /**
     * The shared EGL context is handed to the presentation when it is built, so attach it before
     * the first successful isHdmiConnected; attaching later does not reach a presentation that
     * already exists.
     */
    public EglBase eglBase;

    public HdmiPresentation hdmiPresentation;

    public CarHdmiPresenter(CarContract.View view) {
        super(view);
    }

    @Override
    public void attachEglBase(EglBase eglBase) {
        this.eglBase = eglBase;
    }

    @Override
    public void setHdmiRemoteSink(ProxyVideoSink videoSink, Drawable noSignalImage) {
        // With no presentation yet, the sink and image are dropped rather than stored for later.
        if (hdmiPresentation != null) {
            this.hdmiPresentation.setSecondVideoSource(videoSink, noSignalImage);
        }
    }

    @Override
    public void clearRemoteSink() {
        if (hdmiPresentation != null) {
            hdmiPresentation.hideSecondVideo();
        }
    }



    @Override
    public boolean isHdmiConnected() {
        // Shown only from API 26 on; the window keeps the presentation type its display context was made for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // Overlay permission is required; without it the method reports no HDMI output and builds
        // nothing.
        if (!Settings.canDrawOverlays(activity)) {
            return false;
        }
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays();
        // Only displays[1] is used; a list of one display means there is nothing to present on.
        if (displays.length < 2) {
            return false;
        }
        // The presentation is built once and reused, so later calls only show it again on the
        // Display it was first made for.
        if (hdmiPresentation == null) {
            hdmiPresentation = new HdmiPresentation((FragmentActivity) activity, displays[1], eglBase);
            hdmiPresentation.getWindow().setType(WindowManager.LayoutParams.TYPE_PRESENTATION);
        }
        hdmiPresentation.show();
        return true;
    }

    @Override
    public void unbind() {
        // Dismiss the window, if one was created, before the base presenter unbinds.
        if (hdmiPresentation != null) {
            hdmiPresentation.dismiss();
            Logger.logDebug("Release mHdmiPresentation done");
        }
        super.unbind();
    }

    @Override
    public void setHdmiMode(int mode) {
        if (hdmiPresentation != null) {
            // The mode value is passed through to the presentation unchecked.
            hdmiPresentation.setDisplayMode(mode);
        }
    }

    @Override
    public void clearMainSink() {
        if (hdmiPresentation != null) {
            hdmiPresentation.hideFirstVideo();
        }
    }

    @Override
    public void setHdmiVideoSink(ProxyVideoSink videoSink, Drawable noSignalImage) {
        if (hdmiPresentation != null) {
            hdmiPresentation.setFirstVideoSource(videoSink, noSignalImage);
        }
    }
}
