/*
 * Declares the binding type for a dialog built from a frame, a relative container and three text
 * views. A subclass hands in all five views once. The type declares no variables, setters or
 * listener slot, so callers reach the views only through these fields.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainDialogDragBrakeBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView labelText;
    public final RelativeLayout containerLayout;

    public MainDialogDragBrakeBinding(final Object bindingComponent,
                                      final View root,
                                      final int localFieldCount,
                                      final FrameLayout contentFrame,
                                      final TextView hintText,
                                      final TextView valueText,
                                      final TextView labelText,
                                      final RelativeLayout containerLayout) {
        // The superclass takes the component, root and observed-field count before the five view
        // references are stored.
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.hintText = hintText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.containerLayout = containerLayout;
    }
}
