/*
 * Declares the binding type for one car list row: a flex container and three text views. They are
 * stored once from the subclass constructor and read directly by whatever fills the row. No
 * variables or setters are declared.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class MainCarListItemBinding extends ViewDataBinding {

    public final FlexboxLayout flexLayout;
    public final TextView plateNumText;
    public final TextView statusText;
    public final TextView batteryText;

    public MainCarListItemBinding(final Object bindingComponent,
                                  final View root,
                                  final int localFieldCount,
                                  final FlexboxLayout flexLayout,
                                  final TextView plateNumText,
                                  final TextView statusText,
                                  final TextView batteryText) {
        // The observed-field count goes to the superclass. The view fields are then fixed for the
        // binding's life.
        super(bindingComponent, root, localFieldCount);
        this.flexLayout = flexLayout;
        this.plateNumText = plateNumText;
        this.statusText = statusText;
        this.batteryText = batteryText;
    }
}
