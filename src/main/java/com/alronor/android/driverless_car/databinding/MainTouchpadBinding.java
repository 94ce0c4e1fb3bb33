/*
 * Declares the binding for the touchpad screen. It holds four WebRTC video renderers, custom wheel
 * and radar views, buttons, images, a text view, and four bindings for included layouts. The
 * constructor assigns every view and registers each include with setContainedBinding. It also
 * declares two variables, a click listener and a touch listener, stored in fields that the
 * subclass reads when it pushes them to the views and includes.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.view.CarWheelView;
import com.alronor.android.driverless_car.view.RadarWarningView;

import org.webrtc.SurfaceViewRenderer;

public abstract class MainTouchpadBinding extends ViewDataBinding {
    public final CarWheelView carWheelView;
    public final Button firstButton;
    public final ImageView imageView;
    /**
     * Bindings of the included sub-layouts. Each one is registered as a contained binding in the
     * constructor.
     */
    public final MainTouchpadIncludeOperationBinding includeOperation;
    public final MainTouchpadIncludeOperationDragBinding includeOperationDrag;
    public final MainTouchpadIncludeTitleBinding includeTitle;
    public final MainTouchpadIncludeWarningBinding includeWarning;
    public final RadarWarningView radarWarningView;
    public final ConstraintLayout rootLayout;
    public final Button secondButton;
    public final ImageView secondImageView;
    public final SurfaceViewRenderer videoBack;
    public final SurfaceViewRenderer videoLeft;
    public final SurfaceViewRenderer videoMain;
    public final SurfaceViewRenderer videoRight;
    /**
     * Listener that the subclass sets on the buttons, both image views and three of the includes.
     */
    public View.OnClickListener mClickListener;
    public final TextView popCarInfoView;
    /**
     * Listener that the subclass sets only on secondImageView.
     */
    public View.OnTouchListener mTouchListener;
    public MainTouchpadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton, CarWheelView carWheelView, ImageView imageView, ConstraintLayout rootLayout
        , MainTouchpadIncludeOperationBinding includeOperation, MainTouchpadIncludeOperationDragBinding includeOperationDrag
        , MainTouchpadIncludeTitleBinding includeTitle, MainTouchpadIncludeWarningBinding includeWarning
        , RadarWarningView radarWarningView, Button secondButton, ImageView secondImageView, SurfaceViewRenderer videoBack
        , SurfaceViewRenderer videoLeft, SurfaceViewRenderer videoMain, SurfaceViewRenderer videoRight
        , TextView popCarInfoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.carWheelView = carWheelView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.includeOperation = includeOperation;
        // Each include is assigned to its field and then passed to setContainedBinding, in the
        // same order for all four.
        setContainedBinding(includeOperation);
        this.includeOperationDrag = includeOperationDrag;
        setContainedBinding(includeOperationDrag);
        this.includeTitle = includeTitle;
        setContainedBinding(includeTitle);
        this.includeWarning = includeWarning;
        setContainedBinding(includeWarning);
        this.radarWarningView = radarWarningView;
        this.secondButton = secondButton;
        this.secondImageView = secondImageView;
        this.videoBack = videoBack;
        this.videoLeft = videoLeft;
        this.videoMain = videoMain;
        this.videoRight = videoRight;
        this.popCarInfoView = popCarInfoView;
    }
    /**
     * The implementation sets dirty bit 0x20 and requests a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
    /**
     * The implementation sets dirty bit 0x10 and requests a rebind.
     */
    public abstract void setTouchListener(View.OnTouchListener touchListener);
}
