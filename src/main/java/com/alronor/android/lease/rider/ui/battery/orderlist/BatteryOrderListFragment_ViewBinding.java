/*
 * Binds the order-list fragment's recycler view, status layout and refresh layout by id into the
 * fragment's fields; unbind nulls them again and may be called only once, since a second call
 * finds target null and throws IllegalStateException.
 */
package com.alronor.android.lease.rider.ui.battery.orderlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.lease.rider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BatteryOrderListFragment_ViewBinding implements Unbinder {
  public BatteryOrderListFragment target;

  public BatteryOrderListFragment_ViewBinding(BatteryOrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatteryOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusLayout = null;
    target.refreshLayout = null;
  }
}
