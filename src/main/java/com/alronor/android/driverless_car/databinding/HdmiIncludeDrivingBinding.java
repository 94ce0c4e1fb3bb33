package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the HDMI driving panel: the current speed and drive mode. It declares no
 * variables.
 */
public abstract class HdmiIncludeDrivingBinding extends ViewDataBinding {

    public final TextView driveModeText;
    public final LinearLayout rootLayout;
    public final TextView speedText;

    public HdmiIncludeDrivingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView driveModeText, LinearLayout rootLayout, TextView speedText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.driveModeText = driveModeText;
        this.rootLayout = rootLayout;
        this.speedText = speedText;
    }
}
