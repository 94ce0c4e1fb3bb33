/*
 * Connects the fragment's three annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.alronor.android.lease.rider.ui.store.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.lease.rider.R;

public class StoreDetailVehicleFragment_ViewBinding implements Unbinder {
  public StoreDetailVehicleFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails here, and the quoted
   * field name goes into that failure's message.
   */
  public StoreDetailVehicleFragment_ViewBinding(StoreDetailVehicleFragment target, View source) {
    this.target = target;

    target.tvStoreDetailListHeader = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_list_header, "field 'tvStoreDetailListHeader'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    StoreDetailVehicleFragment target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreDetailListHeader = null;
    target.recyclerView = null;
    target.statusLayout = null;
  }
}
