/*
 * Reusable map fragment with layout map_fragment, whose MapView is bound through
 * MapFragment_ViewBinding. initMap reads minZoom, maxZoom and defaultZoom once, so these must be
 * set before init runs to take effect. RxBus location events move a marker drawn with
 * markerIconRes while followLocation is true. The animateTo methods centre the camera on the
 * MapHelper client's last known location and then notify callback. The fragment lifecycle is
 * forwarded to the MapView, and each start checks the location permission.
 */
package com.alronor.android.lease.rider.ui.component.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.util.PermissionCompatUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.ext.amap.MapHelper;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.util.AppUtil;

public class MapFragment extends AppBaseFragment {

    /**
     * Filled from R.id.map_view by MapFragment_ViewBinding and set to null again in its unbind.
     */
    @BindView(R.id.map_view)
    public MapView mapView;

    public AMap map;
    public Marker locationMarker;

    /**
     * Optional; it is called only after a camera animation has started, never when no location is
     * known.
     */
    public Callback callback;
    /**
     * Read only when updateLocation creates the marker, so a change shows up only after the
     * current marker is gone.
     */
    public int markerIconRes = R.drawable.map_ic_my_location;
    public boolean followLocation = true;

    /**
     * The defaults give a range of 3 to 19 with a start at 14; all three are read only in initMap.
     */
    public int minZoom = 3;
    public int maxZoom = 19;
    public int defaultZoom = 14;

    /**
     * Has effect only if called before initMap; maxZoom has no setter and is set through its
     * field.
     */
    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    /**
     * Moves the camera to the last known location with the given zoom level.
     */
    public void animateToLastLocationWithZoom(float zoomLevel) {
        // With no client or no fix yet, a toast is shown and the method returns without moving the
        // camera or calling callback.
        if (MapHelper.getClient() == null
                || MapHelper.getClient().getLastKnownLocation() == null) {
            ToastUtils.show(R.string.location_failure);
            return;
        }

        LatLng latLng = new LatLng(MapHelper.getClient().getLastKnownLocation().getLatitude(),
                MapHelper.getClient().getLastKnownLocation().getLongitude());

        // The given zoom replaces the current one; for example, passing 16 animates to the last
        // location at zoom 16 whatever defaultZoom is.
        CameraPosition position = CameraPosition.builder()
                .target(latLng).zoom(zoomLevel).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));

        if (callback != null) {
            callback.onLocationReady();
        }
    }

    /**
     * Same checks as the zoom variant, but only the target changes and the current zoom is kept.
     */
    public void animateToLastLocation() {
        if (MapHelper.getClient() == null
                || MapHelper.getClient().getLastKnownLocation() == null) {
            ToastUtils.show(R.string.location_failure);
            return;
        }

        LatLng latLng = new LatLng(MapHelper.getClient().getLastKnownLocation().getLatitude(),
                MapHelper.getClient().getLastKnownLocation().getLongitude());
        map.animateCamera(CameraUpdateFactory.changeLatLng(latLng));

        if (callback != null) {
            callback.onLocationReady();
        }
    }

    // Requests the location permission, or points the user to the settings if it was denied for good
    @SuppressLint("CheckResult")
    public final void checkLocationPermission() {
        if (!PermissionCompatUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                // requireActivity throws IllegalStateException if the fragment is detached by the
                // time the permission result arrives.
                if (!aBoolean && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AppUtil.showPermissionTipDialog(requireActivity(), "需要获取定位权限，请前往应用权限管理，打开允许定位", false);
                }
            });
        }
    }

    public final void updateLocation(MapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (locationMarker == null || locationMarker.isRemoved()) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(markerIconRes);
            // The 0.5, 0.5 anchor centres the icon on the coordinate instead of the default anchor
            // used by the activity's marker.
            MarkerOptions markerOptions = new MarkerOptions().icon(bitmapDescriptor).anchor(0.5F, 0.5F);
            locationMarker = map.addMarker(markerOptions);
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        locationMarker.setPosition(latLng);
    }

    /**
     * Like setMinZoom, this only counts before initMap applies it.
     */
    public void setDefaultZoom(int defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    /**
     * Implemented by the host to learn when the camera has been sent to a known last location.
     */
    public interface Callback {

        void onLocationReady();
    }

    /**
     * While followLocation is false, events are ignored and the marker stays where it was.
     */
    @Subscribe(code = 20001)
    public void onReceiverLocation(MapLocation location) {
        if (followLocation) {
            updateLocation(location);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        initMap(savedInstanceState);
    }

    public final void initMap(Bundle savedInstanceState) {
        // mapView must already be bound here, or this call fails.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // The limits are set before the initial zoom so they are already in place when defaultZoom
        // is applied.
        map.setMinZoomLevel(minZoom);
        map.setMaxZoomLevel(maxZoom);
        map.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
        MapUtils.applyMapSettings(map);

        map.setCustomMapStyle(MapUtils.buildMapStyle(context));
    }

    /**
     * Gets the map from the view if initMap has not stored it yet; this still needs a bound
     * mapView.
     */
    public AMap getMap() {
        if (map == null) {
            map = mapView.getMap();
        }
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_fragment;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops location events from reaching a map whose view is being
        // destroyed.
        RxBus.getDefault().unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs at every start, as in MapActivity, so the prompt or the settings dialog can return
        // each time while permission is missing.
        checkLocationPermission();
    }
}
