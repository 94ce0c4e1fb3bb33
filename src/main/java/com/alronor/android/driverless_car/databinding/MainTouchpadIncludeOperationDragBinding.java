/*
 * Holds fixed references to a LinearLayout root and two vertical drag views, for a layout that
 * binds no variables. The constructor takes the slow-down view, then the speed-up view, then the
 * root, which differs from the field order, so callers must match the parameters.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.view.CarVerticalDragView;

public abstract class MainTouchpadIncludeOperationDragBinding extends ViewDataBinding {
    public final  LinearLayout rootLayout;
    public final  CarVerticalDragView slowDownDragView;
    public final  CarVerticalDragView speedUpDragView;

    public MainTouchpadIncludeOperationDragBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final CarVerticalDragView slowDownDragView,
            final CarVerticalDragView speedUpDragView, final LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    this.slowDownDragView = slowDownDragView;
    this.speedUpDragView = speedUpDragView;
    this.rootLayout = rootLayout;
    }
}
