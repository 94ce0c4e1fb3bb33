/*
 * Declares the binding for a layout whose one named child is an AMap navigation view, exposed as
 * the final field mapNaviView and set once by the subclass constructor.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;

public abstract class MainNaviMapFragmentBinding extends ViewDataBinding {
    public final AMapNaviView mapNaviView;
    public MainNaviMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AMapNaviView mapNaviView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapNaviView = mapNaviView;
    }
}
