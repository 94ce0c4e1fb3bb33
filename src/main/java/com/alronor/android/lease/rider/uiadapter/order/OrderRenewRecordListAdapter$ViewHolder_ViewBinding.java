/*
 * Finds the six views of a renew-record list row inside the given root view and stores them in the
 * matching fields of the row holder, then clears those fields again when unbind is called. The
 * constructor and unbind touch the same fields, so a field added to one must also be added to the
 * other.
 */
package com.alronor.android.lease.rider.uiadapter.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class OrderRenewRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderRenewRecordListAdapter.ViewHolder target;

  /**
   * Each lookup goes by layout id and expected type. A missing id or a view of another class makes
   * construction fail right away with a message that names the field, rather than failing later
   * when the holder is used.
   */
  public OrderRenewRecordListAdapter$ViewHolder_ViewBinding(OrderRenewRecordListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
    target.zfje = Utils.findRequiredViewAsType(source, R.id.zfje, "field 'zfje'", AppCompatTextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", AppCompatTextView.class);
    target.tvDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_info, "field 'tvDateInfo'", AppCompatTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderRenewRecordListAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null on the next line, so a second call on this object
    // always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.lineH1 = null;
    target.zfje = null;
    target.tvOrderPayMoney = null;
    target.tvDateInfo = null;
    target.tvOrderStatus = null;
  }
}
