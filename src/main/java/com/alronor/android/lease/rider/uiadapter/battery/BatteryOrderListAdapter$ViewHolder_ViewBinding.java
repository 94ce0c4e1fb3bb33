/*
 * Fills the view fields of the battery order list item holder from an inflated item view, and
 * clears them again later. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus the _ViewBinding suffix, then calls the constructor, which looks up
 * each field by resource id. unbind undoes that once, and the target reference doubles as the flag
 * showing that bindings were already cleared.
 */
package com.alronor.android.lease.rider.uiadapter.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class BatteryOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is set in the constructor and set to null by
   * unbind, so null means the bindings were already cleared.
   */
  public BatteryOrderListAdapter.ViewHolder target;

  @UiThread
  public BatteryOrderListAdapter$ViewHolder_ViewBinding(BatteryOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the item
    // layout or the view has a different class. A layout edit that drops or retypes one of these
    // views therefore fails when the holder is created rather than later, when the field is first
    // used.
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", ImageView.class);
    target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", TextView.class);
    target.llComboContents = Utils.findRequiredViewAsType(source, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayout.class);
    target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
    target.tvComboTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_total_price, "field 'tvComboTotalPrice'", TextView.class);
    target.tvComboDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_combo_date_info, "field 'tvComboDateInfo'", TextView.class);
    target.batteryOrderListIncludeCombo = Utils.findRequiredViewAsType(source, R.id.battery_order_list_include_combo, "field 'batteryOrderListIncludeCombo'", LinearLayout.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    target.tvReturnBattery = Utils.findRequiredViewAsType(source, R.id.tv_return_battery, "field 'tvReturnBattery'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.batteryOrderListIncludeActions = Utils.findRequiredViewAsType(source, R.id.battery_order_list_include_actions, "field 'batteryOrderListIncludeActions'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a second unbind call hits the check above
    // instead of silently repeating the work.
    this.target = null;

    // Dropping every view reference lets the inflated views be collected even if the holder object
    // outlives them.
    target.tvOrderName = null;
    target.tvOrderStatus = null;
    target.ivComboImage = null;
    target.tvComboName = null;
    target.llComboContents = null;
    target.fblComboLabels = null;
    target.tvComboTotalPrice = null;
    target.tvComboDateInfo = null;
    target.batteryOrderListIncludeCombo = null;
    target.tvCancelOrder = null;
    target.tvPayNow = null;
    target.tvReturnBattery = null;
    target.tvRenew = null;
    target.batteryOrderListIncludeActions = null;
  }
}
