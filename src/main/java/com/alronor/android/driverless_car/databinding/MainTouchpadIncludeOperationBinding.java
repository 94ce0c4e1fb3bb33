/*
 * Declares the binding for the included operation layout: a FlexboxLayout root with three buttons
 * and one click listener variable. The touchpad binding passes its own listener to this one
 * through setClickListener.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class MainTouchpadIncludeOperationBinding extends ViewDataBinding {
    public final Button button1;
    public final Button button2;
    public final Button button3;
    /**
     * The listener last passed to setClickListener by the enclosing binding, which may be null.
     */
    public View.OnClickListener mClickListener;
    public final FlexboxLayout rootLayout;
    public MainTouchpadIncludeOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout rootLayout, Button button1, Button button2, Button button3
        ) {
        // Sets up ViewDataBinding first. The constructor then stores the views, whose parameter
        // order (rootLayout first) differs from the field order.
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.rootLayout = rootLayout;
    }
    /**
     * Called by the touchpad binding in its executeBindings, before it runs this include's pending
     * bindings.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
