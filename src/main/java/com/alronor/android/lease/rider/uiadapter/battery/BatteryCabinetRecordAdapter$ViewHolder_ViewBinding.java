/*
 * Looks up the six views of a battery cabinet record row by ID and stores them in the holder's
 * fields, then nulls them all on unbind. Each lookup is required, so a row layout missing any of
 * these IDs fails when the binding is created rather than at first use. unbind works once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.alronor.android.lease.rider.uiadapter.battery;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.view.LRTextView;
import com.alronor.android.lease.rider.R;

public class BatteryCabinetRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BatteryCabinetRecordAdapter.ViewHolder target;

  public BatteryCabinetRecordAdapter$ViewHolder_ViewBinding(BatteryCabinetRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", AppCompatTextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
    target.lrtvTotalMoney = Utils.findRequiredViewAsType(source, R.id.lrtv_total_money, "field 'lrtvTotalMoney'", LRTextView.class);
    target.lrtvStoreName = Utils.findRequiredViewAsType(source, R.id.lrtv_store_name, "field 'lrtvStoreName'", LRTextView.class);
    target.lrtvCabinetNumber = Utils.findRequiredViewAsType(source, R.id.lrtv_cabinet_number, "field 'lrtvCabinetNumber'", LRTextView.class);
    target.lrtvChangeTime = Utils.findRequiredViewAsType(source, R.id.lrtv_change_time, "field 'lrtvChangeTime'", LRTextView.class);
  }

  @Override
  public void unbind() {
    BatteryCabinetRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a later unbind fail at the null check above.
    this.target = null;

    target.tvOrderNumber = null;
    target.lineH1 = null;
    target.lrtvTotalMoney = null;
    target.lrtvStoreName = null;
    target.lrtvCabinetNumber = null;
    target.lrtvChangeTime = null;
  }
}
