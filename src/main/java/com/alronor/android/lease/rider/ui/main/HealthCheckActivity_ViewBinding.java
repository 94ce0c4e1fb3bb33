/*
 * Butter Knife binding for the health check screen: the constructor assigns eight view fields by
 * id and routes clicks on left_tv to onViewClicked through a debouncing listener. unbind nulls the
 * fields, detaches that listener and clears the stored view, and may run only once. Every lookup
 * is required, so a missing id or a wrong view type fails while binding.
 */
package com.alronor.android.lease.rider.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.lease.rider.R;

public class HealthCheckActivity_ViewBinding implements Unbinder {
  public HealthCheckActivity target;

  /**
   * Kept only so unbind can detach the click listener; there is no matching field on the activity.
   */
  public View viewLeftTv;

  public HealthCheckActivity_ViewBinding(final HealthCheckActivity target, View source) {
    this.target = target;

    // Reused for each clickable view found below.
    View view;
    target.llDriverInfo = Utils.findRequiredViewAsType(source, R.id.ll_driver_info, "field 'llDriverInfo'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvHealthState = Utils.findRequiredViewAsType(source, R.id.tv_health_state, "field 'tvHealthState'", TextView.class);
    target.llHealthInfo = Utils.findRequiredViewAsType(source, R.id.ll_health_info, "field 'llHealthInfo'", LinearLayout.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    target.tvHealthDesc = Utils.findRequiredViewAsType(source, R.id.tv_health_desc, "field 'tvHealthDesc'", TextView.class);
    target.tvDriverTemp = Utils.findRequiredViewAsType(source, R.id.tv_driver_temp, "field 'tvDriverTemp'", TextView.class);
    // This view is looked up only for its click, so it is not cast to a type.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    viewLeftTv = view;
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // then passes the view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthCheckActivity target = this.target;
    // A second unbind is an error; target is the only record of whether binding is active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDriverInfo = null;
    target.tvDriverName = null;
    target.tvHealthState = null;
    target.llHealthInfo = null;
    target.tvUpdateTime = null;
    target.statusLayout = null;
    target.tvHealthDesc = null;
    target.tvDriverTemp = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
  }
}
