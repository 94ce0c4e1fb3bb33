package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the car detail layout: the car's info text and three action buttons sharing
 * one click handler (enter touchpad, IoT commands, disconnect).
 */
public abstract class MainCarDetailFragmentBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TextView carInfoText;
    public View.OnClickListener clickHandler;

    public MainCarDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton, Button secondaryButton, Button tertiaryButton, TextView carInfoText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.carInfoText = carInfoText;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
