/*
 * Holds one fixed reference to the map view, set once by the constructor. It declares no variable
 * setters, so only the view is exposed.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class MapFragmentBinding extends ViewDataBinding {
    public final  MapView mapView;

    public MapFragmentBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    }
}
