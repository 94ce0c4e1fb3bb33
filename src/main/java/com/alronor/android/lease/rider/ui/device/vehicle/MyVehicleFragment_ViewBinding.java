/*
 * Binds MyVehicleFragment's annotated view fields from an inflated layout, wires its three
 * clickable views to onViewClicked, and undoes all of it in unbind. Each lookup is required and
 * typed, so a missing id or a view of the wrong class fails at bind time, and the error names the
 * quoted field.
 */
package com.alronor.android.lease.rider.ui.device.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.view.view.FloatingActionMenu;

public class MyVehicleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MyVehicleFragment target;

  /**
   * The clickable views are kept in their own fields so unbind can detach their listeners after
   * the target's fields are cleared.
   */
  public View btnBuyVehicleView;
  public View ivBannerLeftView;
  public View ivBannerRightView;

  public MyVehicleFragment_ViewBinding(final MyVehicleFragment target, View source) {
    this.target = target;

    target.ivVehicleImage = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_image, "field 'ivVehicleImage'", ImageView.class);
    target.tvVehicleStatus = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_status, "field 'tvVehicleStatus'", TextView.class);
    btnBuyVehicleView = Utils.findRequiredView(source, R.id.btn_buy_vehicle, "field 'btnBuyVehicle' and method 'onViewClicked'");
    target.btnBuyVehicle = Utils.castView(btnBuyVehicleView, R.id.btn_buy_vehicle, "field 'btnBuyVehicle'", Button.class);
    // A debouncing listener drops rapid repeat taps before they reach onViewClicked.
    btnBuyVehicleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llCardGroup = Utils.findRequiredViewAsType(source, R.id.ll_card_group, "field 'llCardGroup'", LinearLayout.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    ivBannerLeftView = Utils.findRequiredView(source, R.id.iv_banner_left, "field 'ivBannerLeft' and method 'onViewClicked'");
    target.ivBannerLeft = Utils.castView(ivBannerLeftView, R.id.iv_banner_left, "field 'ivBannerLeft'", ImageView.class);
    ivBannerLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ivBannerRightView = Utils.findRequiredView(source, R.id.iv_banner_right, "field 'ivBannerRight' and method 'onViewClicked'");
    target.ivBannerRight = Utils.castView(ivBannerRightView, R.id.iv_banner_right, "field 'ivBannerRight'", ImageView.class);
    ivBannerRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    MyVehicleFragment target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partly finished teardown marks the
    // binding as used.
    this.target = null;

    target.ivVehicleImage = null;
    target.tvVehicleStatus = null;
    target.btnBuyVehicle = null;
    target.llCardGroup = null;
    target.floatingActionMenu = null;
    target.statusLayout = null;
    target.ivBannerLeft = null;
    target.ivBannerRight = null;

    // Detaching the listeners lets the views drop their reference to the fragment.
    btnBuyVehicleView.setOnClickListener(null);
    btnBuyVehicleView = null;
    ivBannerLeftView.setOnClickListener(null);
    ivBannerLeftView = null;
    ivBannerRightView.setOnClickListener(null);
    ivBannerRightView = null;
  }
}
