/*
 * Wires the battery location screen's views into the activity's fields and sends clicks on the
 * location button and the title-bar back view to onViewClicked. All lookups happen once in the
 * constructor; unbind() clears the fields and listeners and may run only once.
 */
package com.alronor.android.lease.rider.ui.battery.location;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

@SuppressWarnings("all")
public class BatteryLocationActivity_ViewBinding implements Unbinder {
  public BatteryLocationActivity target;

  /**
   * Held so that unbind() can remove its listener; btnLocation in the activity refers to the same
   * view.
   */
  public View locationButtonView;
  public View backView;

  public BatteryLocationActivity_ViewBinding(BatteryLocationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    locationButtonView = view;
    // Debounced, so rapid taps reach onViewClicked once; the activity then keeps the button
    // disabled during the countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatteryLocationActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    // createMapView returns this field, so after unbind it yields null.
    target.mapView = null;
    target.btnLocation = null;
    target.tvLocation = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
