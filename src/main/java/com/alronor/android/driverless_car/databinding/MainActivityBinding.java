package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.company.android.component.widget.viewpager.ScrollableViewPager;

/**
 * Base binding for the main screen: a left and a right pager, each with a loading image shown
 * over it. It declares no variables.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    public final ImageView leftLoadingView;
    public final ScrollableViewPager leftViewPager;
    public final ImageView rightLoadingView;
    public final ScrollableViewPager rightViewPager;

    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftLoadingView, ScrollableViewPager leftViewPager
        , ImageView rightLoadingView, ScrollableViewPager rightViewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLoadingView = leftLoadingView;
        this.leftViewPager = leftViewPager;
        this.rightLoadingView = rightLoadingView;
        this.rightViewPager = rightViewPager;
    }
}
