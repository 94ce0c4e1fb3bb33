/*
 * Looks up every view of one order list item by resource ID and stores each into the matching
 * field of an OrderListAdapter.ViewHolder, then clears those fields again on unbind. The
 * constructor does all lookups at once, so the holder is fully populated as soon as this object
 * exists. unbind clears the holder's fields and this object's own reference, which makes it a
 * one-shot operation. Any field assigned in the constructor must also be nulled in unbind, or the
 * holder keeps that view after unbinding.
 */
package com.alronor.android.lease.rider.uiadapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null afterwards marks the bindings as already
   * cleared.
   */
  public OrderListAdapter.ViewHolder target;

  /**
   * Each required lookup throws if the ID is absent from source or the view cannot be cast to the
   * given class. The quoted field name is only used in that error message. lineH1 and lineH2 are
   * fetched as plain View with no cast.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
    target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", ImageView.class);
    target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", TextView.class);
    target.llComboContents = Utils.findRequiredViewAsType(source, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayout.class);
    target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
    target.tvComboDesc = Utils.findRequiredViewAsType(source, R.id.tv_combo_desc, "field 'tvComboDesc'", TextView.class);
    target.tvComboTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_total_price, "field 'tvComboTotalPrice'", TextView.class);
    target.tvComboDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_combo_date_info, "field 'tvComboDateInfo'", TextView.class);
    target.orderListIncludeCombo = Utils.findRequiredViewAsType(source, R.id.order_list_include_combo, "field 'orderListIncludeCombo'", LinearLayout.class);
    target.lineH2 = Utils.findRequiredView(source, R.id.line_h2, "field 'lineH2'");
    target.tvBuyVehicle = Utils.findRequiredViewAsType(source, R.id.tv_buy_vehicle, "field 'tvBuyVehicle'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    target.tvRenewRecords = Utils.findRequiredViewAsType(source, R.id.tv_renew_records, "field 'tvRenewRecords'", TextView.class);
    target.tvReturnVehicle = Utils.findRequiredViewAsType(source, R.id.tv_return_vehicle, "field 'tvReturnVehicle'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.fblActions = Utils.findRequiredViewAsType(source, R.id.fbl_actions, "field 'fblActions'", FlexboxLayout.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.ivLabelSaleVehicle = Utils.findRequiredViewAsType(source, R.id.iv_label_sale_vehicle, "field 'ivLabelSaleVehicle'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the holder's fields can still be cleared after this.target is set
    // to null.
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder stop holding the item's view tree once
    // unbound.
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.lineH1 = null;
    target.ivComboImage = null;
    target.tvComboName = null;
    target.llComboContents = null;
    target.fblComboLabels = null;
    target.tvComboDesc = null;
    target.tvComboTotalPrice = null;
    target.tvComboDateInfo = null;
    target.orderListIncludeCombo = null;
    target.lineH2 = null;
    target.tvBuyVehicle = null;
    target.tvCancelOrder = null;
    target.tvPayNow = null;
    target.tvRenewRecords = null;
    target.tvReturnVehicle = null;
    target.tvRenew = null;
    target.fblActions = null;
    target.clContent = null;
    target.ivLabelSaleVehicle = null;
  }
}
