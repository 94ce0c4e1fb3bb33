package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/**
 * Base binding for the HDMI map panel: a map view as the root. It declares no variables.
 */
public abstract class HdmiIncludeMapBinding extends ViewDataBinding {

    public final MapView mapView;

    public HdmiIncludeMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapView mapView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
    }
}
