/*
 * Connects VehicleLocationActivity to its inflated layout. The constructor looks up each view by
 * id, casts it into the activity's field and, for clickable views, attaches a debounced listener
 * that forwards to onViewClicked. This object keeps references to the clickable views so unbind
 * can detach their listeners, and unbind also clears the activity's fields. The constructor needs
 * the layout already inflated under source, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.alronor.android.lease.rider.ui.vehicle.location;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

/**
 * <p>
 * 车辆定位Activity视图绑定
 * </p>
 *
 */
public class VehicleLocationActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind clears it and uses that null to detect a repeated call.
     */
    public VehicleLocationActivity target;
    /**
     * These clickable views are kept only so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    public View viewBtnVehicleLocation;
    public View viewTvVehicleTrack;
    public View viewTvVehicleReturn;
    public View viewTvVehicleLock;
    public View viewTvVehicleUnlock;
    public View viewIvPopClose;
    public View viewLeftTv;

    public VehicleLocationActivity_ViewBinding(final VehicleLocationActivity target,
            View source) {
        this.target = target;
        // findRequiredViewAsType fails at once when the id is absent or has another type, and the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        View view;
        // Each view with a click handler is fetched once, cast into its field, kept for unbind and
        // wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_vehicle_location, "field 'btnVehicleLocation' and method 'onViewClicked'");
        target.btnVehicleLocation = Utils.castView(view, R.id.btn_vehicle_location, "field 'btnVehicleLocation'", AppCompatButton.class);
        viewBtnVehicleLocation = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vehicle_track, "field 'tvVehicleTrack' and method 'onViewClicked'");
        target.tvVehicleTrack = Utils.castView(view, R.id.tv_vehicle_track, "field 'tvVehicleTrack'", AppCompatTextView.class);
        viewTvVehicleTrack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vehicle_return, "field 'tvVehicleReturn' and method 'onViewClicked'");
        target.tvVehicleReturn = Utils.castView(view, R.id.tv_vehicle_return, "field 'tvVehicleReturn'", AppCompatTextView.class);
        viewTvVehicleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vehicle_lock, "field 'tvVehicleLock' and method 'onViewClicked'");
        target.tvVehicleLock = Utils.castView(view, R.id.tv_vehicle_lock, "field 'tvVehicleLock'", AppCompatTextView.class);
        viewTvVehicleLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vehicle_unlock, "field 'tvVehicleUnlock' and method 'onViewClicked'");
        target.tvVehicleUnlock = Utils.castView(view, R.id.tv_vehicle_unlock, "field 'tvVehicleUnlock'", AppCompatTextView.class);
        viewTvVehicleUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The popup text views have no click handler, so they are only looked up and cast.
        target.tvPopLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_pop_license_number, "field 'tvPopLicenseNumber'", AppCompatTextView.class);
        target.tvPopVehicleDate = Utils.findRequiredViewAsType(source, R.id.tv_pop_vehicle_date, "field 'tvPopVehicleDate'", AppCompatTextView.class);
        target.tvPopVehicleKm = Utils.findRequiredViewAsType(source, R.id.tv_pop_vehicle_km, "field 'tvPopVehicleKm'", AppCompatTextView.class);
        target.tvPopVehicleLoc = Utils.findRequiredViewAsType(source, R.id.tv_pop_vehicle_loc, "field 'tvPopVehicleLoc'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pop_close, "field 'ivPopClose' and method 'onViewClicked'");
        target.ivPopClose = Utils.castView(view, R.id.iv_pop_close, "field 'ivPopClose'", AppCompatImageView.class);
        viewIvPopClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPopVehicleInfo = Utils.findRequiredViewAsType(source, R.id.layout_pop_vehicle_info, "field 'layoutPopVehicleInfo'", ConstraintLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        // left_tv has no field in the activity, only a click handler, so the view is just kept
        // here for unbind.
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
        // Reads the target into a local first, so the check and the clearing work on the same
        // reference.
        VehicleLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from reaching these views after unbinding.
        target.titleBar = null;
        target.mapView = null;
        target.btnVehicleLocation = null;
        target.tvVehicleTrack = null;
        target.tvVehicleReturn = null;
        target.tvVehicleLock = null;
        target.tvVehicleUnlock = null;
        target.tvPopLicenseNumber = null;
        target.tvPopVehicleDate = null;
        target.tvPopVehicleKm = null;
        target.tvPopVehicleLoc = null;
        target.ivPopClose = null;
        target.layoutPopVehicleInfo = null;
        target.statusLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        viewBtnVehicleLocation.setOnClickListener(null);
        viewBtnVehicleLocation = null;
        viewTvVehicleTrack.setOnClickListener(null);
        viewTvVehicleTrack = null;
        viewTvVehicleReturn.setOnClickListener(null);
        viewTvVehicleReturn = null;
        viewTvVehicleLock.setOnClickListener(null);
        viewTvVehicleLock = null;
        viewTvVehicleUnlock.setOnClickListener(null);
        viewTvVehicleUnlock = null;
        viewIvPopClose.setOnClickListener(null);
        viewIvPopClose = null;
        viewLeftTv.setOnClickListener(null);
        viewLeftTv = null;
    }

}
