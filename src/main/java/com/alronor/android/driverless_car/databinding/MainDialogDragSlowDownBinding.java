/*
 * Holds the views of a dialog layout as final fields: a root RelativeLayout, a FrameLayout of
 * actions and three TextViews, all supplied once by the subclass constructor. The constructor's
 * parameter order (flActions, cancelView, confirmView, slowDownView, rootLayout) differs from the
 * field order, so arguments must be matched by position.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainDialogDragSlowDownBinding extends ViewDataBinding {
    public final TextView cancelView;
    public final TextView confirmView;
    public final FrameLayout flActions;
    public final TextView slowDownView;
    public final RelativeLayout rootLayout;
    public MainDialogDragSlowDownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flActions, TextView cancelView, TextView confirmView, TextView slowDownView, RelativeLayout rootLayout
        ) {
        // Passes the component, root and local field count to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.flActions = flActions;
        this.slowDownView = slowDownView;
        this.rootLayout = rootLayout;
    }
}
