/*
 * Abstract base activity that shows an AMap map and keeps a "my location" marker on it. The
 * subclass supplies the MapView through createMapView. init registers the activity on RxBus and
 * then builds the map in initMap: it restores the view state, sets zoom 14, and applies the shared
 * settings and custom style. Location events posted under code 20001 reach onReceiverLocation,
 * which hands them to updateLocation while followLocation is true. The activity lifecycle is
 * forwarded to the MapView, and each start checks the fine location permission.
 */
package com.alronor.android.lease.rider.ui.component.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.util.PermissionCompatUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.util.AppUtil;

public abstract class MapActivity extends AppBaseActivity {

    /**
     * Set in initMap from createMapView, so it is null until init runs, which is why every
     * lifecycle forward checks it first.
     */
    public MapView mapView;
    public AMap map;
    /**
     * Null until the first location arrives; updateLocation makes a new one whenever this is null
     * or has been removed from the map.
     */
    public Marker locationMarker;

    // Whether incoming location events move the "my location" marker
    public boolean followLocation = true;

    /**
     * Delivered by RxBus only between register in init and unregister in onDestroy; null payloads
     * are dropped before any map access.
     */
    @Subscribe(code = 20001)
    private void onReceiverLocation(MapLocation location) {
        if (location == null) return;
        if (followLocation) {
            updateLocation(location);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy.
        RxBus.getDefault().register(this);
        initMap(savedInstanceState);
    }

    public final void initMap(Bundle savedInstanceState) {
        mapView = createMapView();
        // Passing the saved bundle lets the view restore what onSaveInstanceState stored into the
        // same bundle.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // Only the zoom changes here; the camera target stays put until the first location places
        // the marker.
        map.moveCamera(CameraUpdateFactory.zoomTo(14));
        MapUtils.applyMapSettings(map);
        map.setCustomMapStyle(MapUtils.buildMapStyle(context));
    }

    public abstract MapView createMapView();

    @Override
    public void onDestroy() {
        // Unregistering before the map view is destroyed stops further location events from
        // reaching updateLocation on a destroyed map.
        RxBus.getDefault().unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The map is paused before super and resumed after super, so the two calls mirror each
        // other.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not on resume: the system prompt pauses and resumes the
        // screen, so a check on resume would request again after each answer. The prompt or the
        // settings dialog can still appear each time the screen returns while permission is
        // missing.
        checkLocationPermission();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    // Requests the location permission, or points the user to the settings if it was denied for good
    @SuppressLint("CheckResult")
    public final void checkLocationPermission() {
        if (!PermissionCompatUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                // A denial with no rationale to show means the system prompt will not appear
                // again, so a dialog pointing to settings replaces it.
                if (!aBoolean && !ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AppUtil.showPermissionTipDialog(context, "需要获取定位权限，请前往应用权限管理，打开允许定位", false);
                }
            });
        }
    }

    public final void updateLocation(MapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The camera jumps to the location only when the marker is created, so later updates move
        // the marker without dragging the view back.
        if (locationMarker == null || locationMarker.isRemoved()) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_my_location);
            MarkerOptions markerOptions = new MarkerOptions().icon(bitmapDescriptor);
            locationMarker = map.addMarker(markerOptions);
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }

        // A newly created marker has no position yet, so this line places new and existing markers
        // alike.
        locationMarker.setPosition(latLng);
    }
}
