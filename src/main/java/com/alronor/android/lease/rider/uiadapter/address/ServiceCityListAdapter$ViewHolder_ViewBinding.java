/*
 * Binds the city list row holder's one text view from an inflated row, then clears it on unbind.
 * The lookup is required, so a row missing that ID fails at bind time.
 */
package com.alronor.android.lease.rider.uiadapter.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class ServiceCityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceCityListAdapter.ViewHolder target;

  public ServiceCityListAdapter$ViewHolder_ViewBinding(ServiceCityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ServiceCityListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field means a second unbind stops at the check above with
    // IllegalStateException instead of touching the holder again.
    this.target = null;

    target.tvCity = null;
  }
}
