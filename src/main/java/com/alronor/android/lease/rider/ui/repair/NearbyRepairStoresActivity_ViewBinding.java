/*
 * Binds the title bar and the my-location button into NearbyRepairStoresActivity, and routes
 * clicks on that button and on left_tv to its single onViewClicked. Both clickable views are kept
 * here so unbind can clear their listeners. unbind nulls the activity fields and may run only
 * once, because target serves as the bound flag.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class NearbyRepairStoresActivity_ViewBinding implements Unbinder {
  public NearbyRepairStoresActivity target;

  public View btnMyLocationView;

  public View leftTvView;

  @UiThread
  public NearbyRepairStoresActivity_ViewBinding(final NearbyRepairStoresActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The raw view is kept in btnMyLocationView as well as cast into the field, so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_my_location, "field 'btnMyLocation' and method 'onViewClicked'");
    target.btnMyLocation = Utils.castView(view, R.id.btn_my_location, "field 'btnMyLocation'", AppCompatButton.class);
    btnMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // left_tv is bound only to the method; no activity field receives it.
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
  @CallSuper
  public void unbind() {
    NearbyRepairStoresActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnMyLocation = null;

    btnMyLocationView.setOnClickListener(null);
    btnMyLocationView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
