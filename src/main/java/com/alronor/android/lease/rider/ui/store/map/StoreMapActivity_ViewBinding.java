/*
 * Connects the map activity's annotated view fields to views found by id, and wires the location
 * button and the title bar's left text to onViewClicked. The two clickable views are kept in
 * fields so unbind can detach their listeners. unbind nulls every bound field and listener
 * reference, and it may run only once.
 */
package com.alronor.android.lease.rider.ui.store.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class StoreMapActivity_ViewBinding implements Unbinder {
  public StoreMapActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  public View btnMyLocationView;
  /**
   * The left text has no field in the activity; it is bound only for its click, and this reference
   * exists for unbind.
   */
  public View leftTvView;

  public StoreMapActivity_ViewBinding(final StoreMapActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivPopStorePhoto = Utils.findRequiredViewAsType(source, R.id.iv_pop_store_photo, "field 'ivPopStorePhoto'", ImageView.class);
    target.tvPopStoreName = Utils.findRequiredViewAsType(source, R.id.tv_pop_store_name, "field 'tvPopStoreName'", TextView.class);
    target.tvPopStoreBusinessHour = Utils.findRequiredViewAsType(source, R.id.tv_pop_store_business_hour, "field 'tvPopStoreBusinessHour'", TextView.class);
    target.tvPopStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_pop_store_location, "field 'tvPopStoreLocation'", TextView.class);
    // Looked up as a plain View, so no cast check is done on it.
    target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
    target.tvPopVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_pop_vehicle_number, "field 'tvPopVehicleNumber'", TextView.class);
    target.tvPopBatteryNumber = Utils.findRequiredViewAsType(source, R.id.tv_pop_battery_number, "field 'tvPopBatteryNumber'", TextView.class);
    target.tvPopBatteryChargingNumber = Utils.findRequiredViewAsType(source, R.id.tv_pop_battery_charging_number, "field 'tvPopBatteryChargingNumber'", TextView.class);
    target.tvPopRepairNumber = Utils.findRequiredViewAsType(source, R.id.tv_pop_repair_number, "field 'tvPopRepairNumber'", TextView.class);
    target.llServices = Utils.findRequiredViewAsType(source, R.id.ll_services, "field 'llServices'", FlexboxLayout.class);
    target.cvStore = Utils.findRequiredViewAsType(source, R.id.cv_store, "field 'cvStore'", CardView.class);
    target.tvPopNavigation = Utils.findRequiredViewAsType(source, R.id.tv_pop_navigation, "field 'tvPopNavigation'", TextView.class);
    target.mapPopStoreInfo = Utils.findRequiredViewAsType(source, R.id.map_pop_store_info, "field 'mapPopStoreInfo'", ConstraintLayout.class);
    // Found first as a plain view, then cast separately, so the same view serves both the field
    // and the click binding; the message names both uses for a missing view.
    view = Utils.findRequiredView(source, R.id.btn_my_location, "field 'btnMyLocation' and method 'onViewClicked'");
    target.btnMyLocation = Utils.castView(view, R.id.btn_my_location, "field 'btnMyLocation'", AppCompatButton.class);
    btnMyLocationView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onViewClicked,
    // which then picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // The failure message names only the method, since this view fills no field.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreMapActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPopStorePhoto = null;
    target.tvPopStoreName = null;
    target.tvPopStoreBusinessHour = null;
    target.tvPopStoreLocation = null;
    target.lineH1 = null;
    target.tvPopVehicleNumber = null;
    target.tvPopBatteryNumber = null;
    target.tvPopBatteryChargingNumber = null;
    target.tvPopRepairNumber = null;
    target.llServices = null;
    target.cvStore = null;
    target.tvPopNavigation = null;
    target.mapPopStoreInfo = null;
    target.btnMyLocation = null;
    target.statusLayout = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer reference it after unbind.
    btnMyLocationView.setOnClickListener(null);
    btnMyLocationView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
