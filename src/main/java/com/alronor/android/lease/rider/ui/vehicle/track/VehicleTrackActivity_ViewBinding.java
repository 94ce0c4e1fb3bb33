/*
 * Binds VehicleTrackActivity's views and clicks. The constructor looks up required views by id,
 * fills the activity's fields, and routes the play button and back text to onViewClicked through
 * debouncing listeners. unbind nulls the fields and removes the listeners, and can run only once.
 */
package com.alronor.android.lease.rider.ui.vehicle.track;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class VehicleTrackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private VehicleTrackActivity target;

  private View viewIvTrackPlay;

  private View viewLeftTv;

  public VehicleTrackActivity_ViewBinding(final VehicleTrackActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    // One lookup serves both the field and the click handler; the message names both for the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_track_play, "field 'ivTrackPlay' and method 'onViewClicked'");
    target.ivTrackPlay = Utils.castView(view, R.id.iv_track_play, "field 'ivTrackPlay'", AppCompatImageView.class);
    viewIvTrackPlay = view;
    // The debouncing listener ignores rapid repeat taps, so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // left_tv has no field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    viewLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleTrackActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mapView = null;
    target.seekBar = null;
    target.ivTrackPlay = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    viewIvTrackPlay.setOnClickListener(null);
    viewIvTrackPlay = null;
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
  }
}
