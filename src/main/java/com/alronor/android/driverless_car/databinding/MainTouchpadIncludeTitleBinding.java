/*
 * Holds fixed references to a title bar's root layout, two icons and three text views. It also
 * holds the click listener field that the implementation writes and later applies.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainTouchpadIncludeTitleBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setClickListener and read only when executeBindings runs, so
     * it may hold a value that is not yet on any view.
     */
    public View.OnClickListener mClickListener;
    public final  ImageView gpsSignalIcon;
    public final  ImageView mobileSignalIcon;
    public final  LinearLayout rootLayout;
    public final  TextView titleText;
    public final  TextView batteryPercentText;
    public final  TextView pingText;

    /**
     * Parameter order differs from field order: both icons come first, then the root, then the
     * title, battery and ping texts.
     */
    public MainTouchpadIncludeTitleBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ImageView gpsSignalIcon,
            final ImageView mobileSignalIcon, final LinearLayout rootLayout,
            final TextView titleText, final TextView batteryPercentText,
            final TextView pingText) {
        super(_bindingComponent, _root, _localFieldCount);
    this.gpsSignalIcon = gpsSignalIcon;
    this.mobileSignalIcon = mobileSignalIcon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.batteryPercentText = batteryPercentText;
    this.pingText = pingText;
    }

    /**
     * Implementations store the listener and mark it dirty; views pick it up on the next
     * executeBindings() pass.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
}
