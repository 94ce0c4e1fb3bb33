package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.company.android.component.widget.viewpager.ScrollableViewPager;

/**
 * Base binding for the car screen: the two pagers inside the content view, which the touchpad
 * covers, and the two animated images. It declares no variables.
 */
public abstract class MainCarActivityBinding extends ViewDataBinding {

    public final LinearLayout contentView;
    public final ImageView ivAnimBottom;
    public final ImageView ivAnimTop;
    public final ScrollableViewPager vpLeft;
    public final ScrollableViewPager vpRight;

    public MainCarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentView, ImageView ivAnimBottom, ImageView ivAnimTop
        , ScrollableViewPager vpLeft, ScrollableViewPager vpRight
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.ivAnimBottom = ivAnimBottom;
        this.ivAnimTop = ivAnimTop;
        this.vpLeft = vpLeft;
        this.vpRight = vpRight;
    }
}
