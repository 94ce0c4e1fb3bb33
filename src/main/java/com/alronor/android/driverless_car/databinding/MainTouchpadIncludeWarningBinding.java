/*
 * Holds fixed references to five warning icons and their flexbox root. It also holds the click
 * listener field that the implementation sets and later applies to the icons. The constructor
 * assigns each view once, and the final fields cannot change afterward.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class MainTouchpadIncludeWarningBinding extends ViewDataBinding {
    public View.OnClickListener mClickListener;
    public final  ImageView warningIcon1;
    public final  ImageView warningIcon2;
    public final  ImageView warningIcon3;
    public final  ImageView warningIcon4;
    public final  ImageView warningIcon5;
    public final  FlexboxLayout warningRoot;

    public MainTouchpadIncludeWarningBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ImageView warningIcon1,
            final ImageView warningIcon2, final ImageView warningIcon3,
            final ImageView warningIcon4, final ImageView warningIcon5,
            final FlexboxLayout warningRoot) {
        super(_bindingComponent, _root, _localFieldCount);
    this.warningIcon1 = warningIcon1;
    this.warningIcon2 = warningIcon2;
    this.warningIcon3 = warningIcon3;
    this.warningIcon4 = warningIcon4;
    this.warningIcon5 = warningIcon5;
    this.warningRoot = warningRoot;
    }

    /**
     * Implementations record the listener and mark it dirty. The icons change only on the next
     * executeBindings pass.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
}
