/*
 * Binds the order-detail activity's views and click handlers. The constructor looks up each
 * required view in source by id, checks its type and stores it in a field of target. Seven of the
 * views also get a debouncing click listener that forwards to target.onViewClicked. Those
 * clickable views are kept in this object's own fields as well, so unbind can still reach them
 * after it has nulled the activity's fields. unbind works only once: it clears target first, nulls
 * the seventeen activity fields, then removes each listener, and a second call throws
 * IllegalStateException.
 */
package com.alronor.android.lease.rider.ui.battery.orderdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class BatteryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  public BatteryOrderDetailActivity target;

  /**
   * Holds the same view as target.tvStorePhone so its listener can be removed in unbind after the
   * activity field is nulled; the other view fields below follow the same pattern.
   */
  public View viewTvStorePhone;

  public View viewTvCancelOrder;

  public View viewTvPayNow;

  public View viewTvReturnBattery;

  public View viewTvRenew;

  /**
   * left_tv and right_tv have no field on the activity, so these two references are the only way
   * unbind can detach their listeners.
   */
  public View viewLeftTv;

  public View viewRightTv;

  public BatteryOrderDetailActivity_ViewBinding(BatteryOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not the given type; the quoted text
    // names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", ImageView.class);
    target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", TextView.class);
    target.llComboContents = Utils.findRequiredViewAsType(source, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayout.class);
    target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
    target.batteryOrderDetailIncludeCombo = Utils.findRequiredViewAsType(source, R.id.battery_order_detail_include_combo, "field 'batteryOrderDetailIncludeCombo'", LinearLayout.class);
    target.llOrderPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_price_info, "field 'llOrderPriceInfo'", LinearLayout.class);
    target.tvOrderDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_date_info, "field 'tvOrderDateInfo'", TextView.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // listener; the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone' and method 'onViewClicked'");
    target.tvStorePhone = Utils.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    viewTvStorePhone = view;
    // The debouncing listener suppresses a second tap that follows too closely, so a double tap on
    // an action such as pay or cancel fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onViewClicked, so the activity must branch on v's id
        // to tell the buttons apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    viewTvCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    viewTvPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_battery, "field 'tvReturnBattery' and method 'onViewClicked'");
    target.tvReturnBattery = Utils.castView(view, R.id.tv_return_battery, "field 'tvReturnBattery'", TextView.class);
    viewTvReturnBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
    target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    viewTvRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.batteryOrderDetailIncludeActions = Utils.findRequiredViewAsType(source, R.id.battery_order_detail_include_actions, "field 'batteryOrderDetailIncludeActions'", FlexboxLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    // Bound for clicks only: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    viewLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because this.target is cleared before the activity's fields are nulled.
    BatteryOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvOrderName = null;
    target.tvOrderStatus = null;
    target.ivComboImage = null;
    target.tvComboName = null;
    target.llComboContents = null;
    target.fblComboLabels = null;
    target.batteryOrderDetailIncludeCombo = null;
    target.llOrderPriceInfo = null;
    target.tvOrderDateInfo = null;
    target.tvStorePhone = null;
    target.tvCancelOrder = null;
    target.tvPayNow = null;
    target.tvReturnBattery = null;
    target.tvRenew = null;
    target.batteryOrderDetailIncludeActions = null;
    target.statusLayout = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target, so the released activity is no longer reachable through these views.
    viewTvStorePhone.setOnClickListener(null);
    viewTvStorePhone = null;
    viewTvCancelOrder.setOnClickListener(null);
    viewTvCancelOrder = null;
    viewTvPayNow.setOnClickListener(null);
    viewTvPayNow = null;
    viewTvReturnBattery.setOnClickListener(null);
    viewTvReturnBattery = null;
    viewTvRenew.setOnClickListener(null);
    viewTvRenew = null;
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
  }
}
