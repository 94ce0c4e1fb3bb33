/*
 * Binds the vehicle sale order detail screen's views into fields of VehicleSaleOrderDetailActivity
 * and routes four clickable views to its single onViewClicked handler. The constructor looks up
 * each id inside source and casts it to the declared type. It fails at once, with a message naming
 * the field, if any required view is absent. The clickable views are also kept here so that unbind
 * can detach their listeners. The target field doubles as the bound flag, so unbind may be called
 * only once.
 */
package com.alronor.android.lease.rider.ui.order.vehiclesale;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class VehicleSaleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  public VehicleSaleOrderDetailActivity target;

  /**
   * left_tv has no field on the activity, so this reference exists only so unbind can remove its
   * click listener.
   */
  public View leftTvView;

  public View tvPayNowView;

  public View tvCancelOrderView;

  public View tvStorePhoneView;

  /**
   * Must run on the UI thread; source is the root view that contains every id bound here, and a
   * missing id throws instead of leaving a null field.
   */
  @UiThread
  public VehicleSaleOrderDetailActivity_ViewBinding(final VehicleSaleOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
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
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the raw
    // view for unbind; the description names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone' and method 'onViewClicked'");
    target.tvStorePhone = Utils.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'", AppCompatTextView.class);
    tvStorePhoneView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share one handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", AppCompatTextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", AppCompatTextView.class);
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fblOrderActions = Utils.findRequiredViewAsType(source, R.id.fbl_order_actions, "field 'fblOrderActions'", FlexboxLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // left_tv is bound only to the click method, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first so a repeated call is detected. It then nulls the activity's view fields
   * and removes every listener, because each anonymous listener captures target.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleSaleOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvStorePhone = null;
    target.tvCancelOrder = null;
    target.tvPayNow = null;
    target.fblOrderActions = null;
    target.statusLayout = null;

    // These view references are separate from the activity fields nulled above, so they must be
    // cleared on their own.
    tvStorePhoneView.setOnClickListener(null);
    tvStorePhoneView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
