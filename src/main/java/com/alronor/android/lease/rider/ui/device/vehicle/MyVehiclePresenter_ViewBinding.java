/*
 * Binds the floating action menu from the layout into a MyVehiclePresenter, and clears that
 * reference again on unbind.
 */
package com.alronor.android.lease.rider.ui.device.vehicle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.view.view.FloatingActionMenu;

public class MyVehiclePresenter_ViewBinding implements Unbinder {
  public MyVehiclePresenter target;

  public MyVehiclePresenter_ViewBinding(MyVehiclePresenter target, View source) {
    this.target = target;

    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    MyVehiclePresenter target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingActionMenu = null;
  }
}
