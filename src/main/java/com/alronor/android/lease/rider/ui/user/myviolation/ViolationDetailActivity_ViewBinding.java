/*
 * Binds the activity's view fields and click handlers. The constructor looks up each required view
 * by id in source and assigns it to the matching field of target. It then attaches debounced click
 * listeners to the locate button and the back arrow, and both call onViewClicked. unbind reverses
 * this by nulling each field and detaching both listeners, and it may run only once.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.view.MapViewConflictContainer;
import com.alronor.android.lease.rider.widget.video.JzvdStdLoop;

public class ViolationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ViolationDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View btnMapVehicleLocationView;

  private View leftTvView;

  public ViolationDetailActivity_ViewBinding(final ViolationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field when the id is missing
    // or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llViolationInfo = Utils.findRequiredViewAsType(source, R.id.ll_violation_info, "field 'llViolationInfo'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStdLoop.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    target.tvTrackPlay = Utils.findRequiredViewAsType(source, R.id.tv_track_play, "field 'tvTrackPlay'", TextView.class);
    // The locate button is looked up once and serves both as the field value and as the view that
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_map_vehicle_location, "field 'btnMapVehicleLocation' and method 'onViewClicked'");
    target.btnMapVehicleLocation = Utils.castView(view, R.id.btn_map_vehicle_location, "field 'btnMapVehicleLocation'", Button.class);
    btnMapVehicleLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvMap = Utils.findRequiredViewAsType(source, R.id.cv_map, "field 'cvMap'", CardView.class);
    target.tvVideoPlay = Utils.findRequiredViewAsType(source, R.id.tv_video_play, "field 'tvVideoPlay'", TextView.class);
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cv_video, "field 'cvVideo'", CardView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapViewConflictContainer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The back arrow has no field on the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ViolationDetailActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llViolationInfo = null;
    target.mapView = null;
    target.videoPlayer = null;
    target.statusLayout = null;
    target.tvTrackPlay = null;
    target.btnMapVehicleLocation = null;
    target.cvMap = null;
    target.tvVideoPlay = null;
    target.cvVideo = null;
    target.mapContainer = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer reference the activity.
    btnMapVehicleLocationView.setOnClickListener(null);
    btnMapVehicleLocationView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
