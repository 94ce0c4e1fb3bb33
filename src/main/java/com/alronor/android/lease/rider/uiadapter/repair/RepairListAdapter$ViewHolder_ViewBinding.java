/*
 * Finds the six views of a repair list row inside the given root view and stores them in the
 * holder's fields: two label/value views, a divider, a text view, the action-button row and the
 * status label. unbind clears the same fields. Every lookup checks the layout id and class, so a
 * wrong layout fails while the holder is being built.
 */
package com.alronor.android.lease.rider.uiadapter.repair;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.view.LRTextView;
import com.alronor.android.lease.rider.R;

public class RepairListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RepairListAdapter.ViewHolder target;

  /**
   * The target is stored first so that unbind can later clear the fields of this same holder.
   */
  public RepairListAdapter$ViewHolder_ViewBinding(RepairListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lrtvNumber = Utils.findRequiredViewAsType(source, R.id.lrtv_number, "field 'lrtvNumber'", LRTextView.class);
    target.lrtvReportInfo = Utils.findRequiredViewAsType(source, R.id.lrtv_report_info, "field 'lrtvReportInfo'", LRTextView.class);
    target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
    target.tvExtContent = Utils.findRequiredViewAsType(source, R.id.tv_ext_content, "field 'tvExtContent'", AppCompatTextView.class);
    target.llActionGroup = Utils.findRequiredViewAsType(source, R.id.ll_action_group, "field 'llActionGroup'", LinearLayoutCompat.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RepairListAdapter.ViewHolder target = this.target;
    // target becomes null on the next line, so calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtvNumber = null;
    target.lrtvReportInfo = null;
    target.lineH1 = null;
    target.tvExtContent = null;
    target.llActionGroup = null;
    target.tvOrderStatus = null;
  }
}
