/*
 * Binds MyViolationActivity's title bar, tab layout and view pager by id, and throws
 * IllegalStateException if any of them is missing. Taps on the title bar's left text are routed to
 * onViewClicked. unbind clears the fields and the listener, and it can run only once.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;
import com.google.android.material.tabs.TabLayout;

public class MyViolationActivity_ViewBinding implements Unbinder {
  public MyViolationActivity target;

  public View leftTvView;

  public MyViolationActivity_ViewBinding(final MyViolationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a tap that comes before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyViolationActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
