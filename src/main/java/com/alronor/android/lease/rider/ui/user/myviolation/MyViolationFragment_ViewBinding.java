/*
 * Finds the fragment's recycler view, status layout and refresh layout by id and stores them in
 * its fields, throwing if any is missing. No click listeners are bound here. unbind sets the three
 * fields back to null.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.lease.rider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyViolationFragment_ViewBinding implements Unbinder {
  public MyViolationFragment target;

  public MyViolationFragment_ViewBinding(MyViolationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyViolationFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusLayout = null;
    target.refreshLayout = null;
  }
}
