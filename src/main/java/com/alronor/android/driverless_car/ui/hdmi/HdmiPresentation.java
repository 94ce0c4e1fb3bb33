/*
 * onCreate inflates the layout, prepares both renderers on the shared EGL context and hides them,
 * then fills the status grid through HdmiCarInfoPresenter and starts in car-info mode. The four
 * set and hide methods all go through attach, which keeps firstSource and secondSource equal to
 * the sink currently feeding each view. onStop uses the same path to detach both before releasing
 * the renderers.
 */
package com.alronor.android.driverless_car.ui.hdmi;

import android.app.Presentation;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.databinding.HdmiPresentationBinding;
import com.alronor.android.driverless_car.ui.hdmi.carinfo.HdmiCarInfoContract$View;
import com.alronor.android.driverless_car.ui.hdmi.carinfo.HdmiCarInfoPresenter;
import com.company.android.webrtc.ProxyVideoSink;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * The car screen mirrored on an HDMI display: two video views fed as the second sink of the
 * WebRTC proxy sinks (the touchpad renderers are the first), the car-status grid, and the driving
 * panel, shown in display mode 2 (connected) in place of the car info.
 */
public class HdmiPresentation extends Presentation implements HdmiCarInfoContract$View {
    /**
     * Supplied by whoever creates this presentation; both renderers are initialised from its
     * context.
     */
    public final EglBase eglBase;
    public HdmiPresentationBinding binding;
    public ProxyVideoSink firstSource;
    public ProxyVideoSink secondSource;
    public HdmiCarInfoPresenter carInfoPresenter;

    public HdmiPresentation(FragmentActivity activity, Display display, EglBase eglBase) {
        super(activity, display);
        this.eglBase = eglBase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.hdmi_presentation, null, false);
        setContentView(binding.getRoot());
        initRenderer(binding.firstVideoView);
        initRenderer(binding.secondVideoView);
        carInfoPresenter = new HdmiCarInfoPresenter(this, getContext());
        carInfoPresenter.setContainer(binding.includeCarInfo.statusGrid);
        carInfoPresenter.buildButtons();
        setDisplayMode(0);
    }

    private void initRenderer(SurfaceViewRenderer renderer) {
        renderer.init(eglBase.getEglBaseContext(), null);
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        renderer.setEnableHardwareScaler(true);
        // Stays hidden until attach gives it a source.
        renderer.setVisibility(View.GONE);
    }

    public void setDisplayMode(int mode) {
        if (binding == null) return;
        // Only mode 2 shows the driving panel; every other value, 0 included, shows the car info.
        binding.includeDriving.getRoot().setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        binding.includeCarInfo.getRoot().setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
    }

    public void setFirstVideoSource(ProxyVideoSink source, Drawable noSignalImage) {
        firstSource = attach(true, firstSource, source, noSignalImage);
    }

    public void setSecondVideoSource(ProxyVideoSink source, Drawable noSignalImage) {
        secondSource = attach(false, secondSource, source, noSignalImage);
    }

    public void hideFirstVideo() {
        firstSource = attach(true, firstSource, null, null);
    }

    public void hideSecondVideo() {
        secondSource = attach(false, secondSource, null, null);
    }

    /**
     * Moves the view from the old source to the new one; a null source hides the view.
     */
    private ProxyVideoSink attach(boolean first, ProxyVideoSink old, ProxyVideoSink source, Drawable bg) {
        // Before onCreate there are no views, so the source is only returned and recorded, not
        // wired.
        if (binding == null) return source;
        SurfaceViewRenderer view = first ? binding.firstVideoView : binding.secondVideoView;
        // The previous source stops drawing into this view, unless it is the very source being
        // attached again.
        if (old != null && old != source) old.setSecondSink(null);
        // Only the second sink changes, so the first sink of the same source keeps its renderer.
        if (source != null) source.setSecondSink(view);
        view.setBackground(bg);
        // For example, hideSecondVideo passes a null source and background: the old sink is
        // detached, the background cleared, the view gone, and secondSource becomes null.
        view.setVisibility(source != null ? View.VISIBLE : View.GONE);
        return source;
    }

    @Override
    protected void onStop() {
        // Detaching first means no source still pushes frames into a renderer after release.
        hideFirstVideo();
        hideSecondVideo();
        if (binding != null) {
            binding.firstVideoView.release();
            binding.secondVideoView.release();
        }
        super.onStop();
    }
}
