package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the HDMI car-status panel: a grid that the car-info presenter fills with
 * status buttons. It declares no variables.
 */
public abstract class HdmiIncludeCarInfoBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final GridLayout statusGrid;

    public HdmiIncludeCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, GridLayout statusGrid
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.statusGrid = statusGrid;
    }
}
