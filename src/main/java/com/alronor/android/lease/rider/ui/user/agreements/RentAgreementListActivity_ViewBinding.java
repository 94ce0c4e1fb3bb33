/*
 * Binds RentAgreementListActivity's views. The title bar becomes a field, the vehicle and battery
 * agreement items become both fields and click targets, and the left text is a click target only.
 * Every click goes through a debouncing listener to onViewClicked. The three clickable views are
 * held here so unbind can detach their listeners after nulling the activity's fields, and calling
 * unbind again throws IllegalStateException.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class RentAgreementListActivity_ViewBinding implements Unbinder {
  private RentAgreementListActivity target;

  private View vehicleAgreementView;

  private View batteryAgreementView;

  private View leftTvView;

  public RentAgreementListActivity_ViewBinding(final RentAgreementListActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // One lookup serves both the field and the click binding: findRequiredView fails if the id is
    // absent, then castView fails if the view is not a SegmentItem.
    view = Utils.findRequiredView(source, R.id.si_vehicle_agreement, "field 'siVehicleAgreement' and method 'onViewClicked'");
    target.siVehicleAgreement = Utils.castView(view, R.id.si_vehicle_agreement, "field 'siVehicleAgreement'", SegmentItem.class);
    vehicleAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_battery_agreement, "field 'siBatteryAgreement' and method 'onViewClicked'");
    target.siBatteryAgreement = Utils.castView(view, R.id.si_battery_agreement, "field 'siBatteryAgreement'", SegmentItem.class);
    batteryAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // left_tv has no field, so it is only found and given a listener.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a second unbind before anything
    // is cleared.
    RentAgreementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.siVehicleAgreement = null;
    target.siBatteryAgreement = null;

    vehicleAgreementView.setOnClickListener(null);
    vehicleAgreementView = null;
    batteryAgreementView.setOnClickListener(null);
    batteryAgreementView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
