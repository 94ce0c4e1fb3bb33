/*
 * Declares the map screen's binding type. It holds the action button, the map view and a click
 * listener slot that subclasses fill through setClickListener().
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class MainCarMapFragmentBinding extends ViewDataBinding {

    public final Button actionButton;
    public final MapView mapView;
    /**
     * Holds the last listener given to setClickListener(); it is applied to the button on the next
     * binding pass.
     */
    public View.OnClickListener clickListener;

    public MainCarMapFragmentBinding(final Object bindingComponent,
                                     final View root,
                                     final int localFieldCount,
                                     final Button actionButton,
                                     final MapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.mapView = mapView;
    }

    public abstract void setClickListener(final View.OnClickListener clickListener);
}
