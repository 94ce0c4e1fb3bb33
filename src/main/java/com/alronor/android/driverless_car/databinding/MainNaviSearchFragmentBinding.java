/*
 * Declares a binding for a layout with two buttons and a map view, plus one variable, a click
 * listener. The subclass stores the listener in mClickListener and sets it on both buttons during
 * executeBindings.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class MainNaviSearchFragmentBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final MapView mapView;
    /**
     * The last listener passed to setClickListener. It may be null, in which case the buttons are
     * bound to null.
     */
    public View.OnClickListener mClickListener;
    public MainNaviSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton, Button secondButton, MapView mapView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.mapView = mapView;
    }
    /**
     * Implementations store the listener and schedule a rebind that sets it on firstButton and
     * secondButton.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
