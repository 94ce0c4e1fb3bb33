/*
 * Connects a BatteryEnableDialog to its inflated layout. The constructor looks up each view by id,
 * stores it in the dialog's fields and routes taps on the close icon to onViewClicked. unbind
 * undoes all of it.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class BatteryEnableDialog_ViewBinding implements Unbinder {
  public BatteryEnableDialog target;

  public View viewIvClose;

  public BatteryEnableDialog_ViewBinding(BatteryEnableDialog target, View source) {
    this.target = target;

    View view;
    target.ivBgStatus = Utils.findRequiredViewAsType(source, R.id.iv_bg_status, "field 'ivBgStatus'", ImageView.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // findRequiredView throws when the id is missing, so a layout without the close icon fails
    // here during binding.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not run dismiss() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatteryEnableDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgStatus = null;
    target.tvTimeout = null;
    target.tvMsg = null;
    target.ivClose = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
