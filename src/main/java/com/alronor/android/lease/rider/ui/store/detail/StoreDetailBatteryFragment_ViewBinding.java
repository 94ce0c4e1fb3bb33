/*
 * Binds the header text, the list and the status layout of StoreDetailBatteryFragment from the
 * inflated view, and each lookup fails if its id is missing or the view has another type. unbind
 * nulls the three fields, and a second call throws because target is then already null.
 */
package com.alronor.android.lease.rider.ui.store.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.lease.rider.R;

public class StoreDetailBatteryFragment_ViewBinding implements Unbinder {
  public StoreDetailBatteryFragment target;

  public StoreDetailBatteryFragment_ViewBinding(StoreDetailBatteryFragment target, View source) {
    this.target = target;

    target.tvStoreDetailListHeader = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_list_header, "field 'tvStoreDetailListHeader'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    StoreDetailBatteryFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreDetailListHeader = null;
    target.recyclerView = null;
    target.statusLayout = null;
  }
}
