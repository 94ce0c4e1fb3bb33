/*
 * Binds OrderDetailActivity to its layout. The constructor looks up twenty views by id and assigns
 * them to the activity's fields. Debounced clicks from nine views all go to the single
 * onViewClicked method, which has to tell them apart by view id. Unbind clears the fields, removes
 * the listeners and can run only once.
 */
package com.alronor.android.lease.rider.ui.order.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  public OrderDetailActivity target;

  /**
   * These nine fields keep each clickable view so that unbind can detach its listener, including
   * left_tv and right_tv, which have no field on the activity.
   */
  public View buyVehicleView;

  public View storePhoneView;

  public View cancelOrderView;

  public View payNowView;

  public View renewRecordsView;

  public View returnVehicleView;

  public View renewView;

  public View leftTvView;

  public View rightTvView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // These are plain view fields: each call throws an exception naming the field if the id is
    // absent from source or the view is not of the requested class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
    target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", AppCompatImageView.class);
    target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", AppCompatTextView.class);
    target.llComboContents = Utils.findRequiredViewAsType(source, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayoutCompat.class);
    target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
    target.tvComboDesc = Utils.findRequiredViewAsType(source, R.id.tv_combo_desc, "field 'tvComboDesc'", AppCompatTextView.class);
    target.orderDetailIncludeCombo = Utils.findRequiredViewAsType(source, R.id.order_detail_include_combo, "field 'orderDetailIncludeCombo'", LinearLayoutCompat.class);
    target.llOrderPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_price_info, "field 'llOrderPriceInfo'", LinearLayoutCompat.class);
    target.tvOrderDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_date_info, "field 'tvOrderDateInfo'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once without a type and then cast
    // for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_vehicle, "field 'tvBuyVehicle' and method 'onViewClicked'");
    target.tvBuyVehicle = Utils.castView(view, R.id.tv_buy_vehicle, "field 'tvBuyVehicle'", AppCompatTextView.class);
    buyVehicleView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, and this block applies across all such listeners, so a quick second tap on any
    // order action is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone' and method 'onViewClicked'");
    target.tvStorePhone = Utils.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'", AppCompatTextView.class);
    storePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel, pay, renew records, return and renew all end up in onViewClicked as well, so adding
    // an action means adding a branch there for its id.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", AppCompatTextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", AppCompatTextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew_records, "field 'tvRenewRecords' and method 'onViewClicked'");
    target.tvRenewRecords = Utils.castView(view, R.id.tv_renew_records, "field 'tvRenewRecords'", AppCompatTextView.class);
    renewRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_vehicle, "field 'tvReturnVehicle' and method 'onViewClicked'");
    target.tvReturnVehicle = Utils.castView(view, R.id.tv_return_vehicle, "field 'tvReturnVehicle'", AppCompatTextView.class);
    returnVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
    target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", AppCompatTextView.class);
    renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The action container and the status layout are fields only, with no click binding.
    target.fblOrderActions = Utils.findRequiredViewAsType(source, R.id.fbl_order_actions, "field 'fblOrderActions'", FlexboxLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // The left and right texts of the title bar are click targets only, and the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding view references after unbind.
    target.titleBar = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.ivComboImage = null;
    target.tvComboName = null;
    target.llComboContents = null;
    target.fblComboLabels = null;
    target.tvComboDesc = null;
    target.orderDetailIncludeCombo = null;
    target.llOrderPriceInfo = null;
    target.tvOrderDateInfo = null;
    target.tvBuyVehicle = null;
    target.tvStorePhone = null;
    target.tvCancelOrder = null;
    target.tvPayNow = null;
    target.tvRenewRecords = null;
    target.tvReturnVehicle = null;
    target.tvRenew = null;
    target.fblOrderActions = null;
    target.statusLayout = null;

    // Each listener is removed so the view no longer calls into the activity, then the stored view
    // is dropped.
    buyVehicleView.setOnClickListener(null);
    buyVehicleView = null;
    storePhoneView.setOnClickListener(null);
    storePhoneView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    renewRecordsView.setOnClickListener(null);
    renewRecordsView = null;
    returnVehicleView.setOnClickListener(null);
    returnVehicleView = null;
    renewView.setOnClickListener(null);
    renewView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
