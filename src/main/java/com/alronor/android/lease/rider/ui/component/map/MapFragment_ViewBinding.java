/*
 * ButterKnife binding that finds R.id.map_view in the source view and assigns it to
 * MapFragment.mapView, failing if the view is missing or has the wrong type.
 */
package com.alronor.android.lease.rider.ui.component.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alronor.android.lease.rider.R;

public class MapFragment_ViewBinding implements Unbinder {

    public MapFragment target;

    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mapView = null;
        }
    }
}
