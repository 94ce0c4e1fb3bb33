/*
 * Holds the presentation's two video renderers and the bindings of its three included panels. Each
 * panel binding is registered with setContainedBinding, which ties the panel to this parent
 * binding, while the renderers are stored as plain views.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.webrtc.SurfaceViewRenderer;

/**
 * Base binding for the HDMI presentation: two video renderers and the car-status, driving and
 * map panels. It declares no variables.
 */
public abstract class HdmiPresentationBinding extends ViewDataBinding {

    public final SurfaceViewRenderer firstVideoView;
    public final HdmiIncludeCarInfoBinding includeCarInfo;
    public final HdmiIncludeDrivingBinding includeDriving;
    public final HdmiIncludeMapBinding includeMap;
    public final SurfaceViewRenderer secondVideoView;

    public HdmiPresentationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SurfaceViewRenderer firstVideoView, HdmiIncludeCarInfoBinding includeCarInfo
        , HdmiIncludeDrivingBinding includeDriving, HdmiIncludeMapBinding includeMap
        , SurfaceViewRenderer secondVideoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstVideoView = firstVideoView;
        this.includeCarInfo = includeCarInfo;
        // Each panel is attached right after its field is set; the renderers are plain views and
        // need no such call.
        setContainedBinding(includeCarInfo);
        this.includeDriving = includeDriving;
        setContainedBinding(includeDriving);
        this.includeMap = includeMap;
        setContainedBinding(includeMap);
        this.secondVideoView = secondVideoView;
    }
}
