/*
 * Stops a NestedScrollView from taking over drags that begin inside this container, so a map child
 * can pan. For every event except ACTION_UP it asks the scroll view not to intercept, and on
 * ACTION_UP allows interception again; it never intercepts events itself.
 */
package com.alronor.android.driverless_car.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * MapView与ScrollView冲突时，使用本页面
 */
public class MapViewConflictContainer extends FrameLayout {
    public NestedScrollView scrollView;

    public MapViewConflictContainer(@NonNull Context context) {
        super(context);
    }

    public MapViewConflictContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollView == null) return false;

        if(ev.getAction() == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
