/*
 * Wraps a map so that, while a finger is down on it, the attached NestedScrollView is told not to
 * intercept touches and the map can pan; on ACTION_UP interception is allowed again.
 */
package com.alronor.android.lease.rider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * 处理 MapView 和 ScrollView 滑动冲突
 *
 */
public class MapViewConflictContainer extends FrameLayout {

    public NestedScrollView scrollView;

    public MapViewConflictContainer(Context context) {
        super(context);
    }

    public MapViewConflictContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch that reaches the container itself, so the gesture is not handed back
        // up to the scroll view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Until setScrollView is called, events pass through untouched.
        if (scrollView == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Never intercepts, so the map child still receives every event.
        return false;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
