/*
 * Runs an AMap map view that shows the user's location marker and one marker per car. The fragment
 * forwards lifecycle calls to the MapView and registers on RxBus while its view exists. It
 * receives location events on the main thread and places or moves a single location marker.
 * updateCars replaces the car positions and their markers together, then moves the camera to fit
 * them all. The btn_location button centers the map on the last reported location.
 */
package com.alronor.android.driverless_car.ui.main.main.carmap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.base.eventbus.ThreadMode;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.databinding.MainCarMapFragmentBinding;
import com.alronor.android.driverless_car.ext.map.MapLocation;
import com.alronor.android.driverless_car.ext.map.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆地图
 */
public class CarMapFragment extends AppBaseFragment implements View.OnClickListener {

    public MainCarMapFragmentBinding binding;
    public AMap map;

    /**
     * Created when the first location arrives, and created again only if it has been removed
     * since.
     */
    public Marker myLocationMarker;
    /**
     * Holds the latest car positions. updateCars clears and refills the same list, and
     * fitCarBounds and the location handler read it.
     */
    public List<LatLng> carPositions = new ArrayList<>();
    /**
     * Markers currently on the map for the cars, kept so they can be removed before the next set
     * is drawn.
     */
    public List<Marker> carMarkers = new ArrayList<>();

    public static CarMapFragment newInstance() {
        Bundle args = new Bundle();
        CarMapFragment fragment = new CarMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // The layout sends its clicks, including the location button, to onClick.
        binding.setClickListener(this);
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers on RxBus here and unregisters in onDestroyView, so location events only reach
        // this fragment while its view exists.
        RxBus.getDefault().register(this);
        initMap(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_car_map_fragment;
    }

    @Override
    public void onPause() {
        // MapView needs its host's pause, resume, save and destroy calls forwarded to it. Each
        // forward checks that the binding's mapView is present.
        if (binding.mapView != null) {
            binding.mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.mapView != null) {
            binding.mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location:
                moveToMyLocation();
                break;
        }
    }

    /**
     * Runs on the main thread, because it creates and moves map markers.
     */
    @Subscribe(code = 21001, threadMode = ThreadMode.MAIN)
    public void onReceiverMyLocation(MapLocation location) {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocationMarker == null || myLocationMarker.isRemoved()) {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_my_location);

                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(bitmapDescriptor)
                        .anchor(0.5f, 0.5f);
                // The marker is created without a position, and setPosition below gives it one
                // right away.
                myLocationMarker = map.addMarker(markerOptions);

                // The camera is centered on the user only when the marker is first created and no
                // car positions are known yet. This avoids overriding a view that is already
                // fitted to the cars.
                if (carPositions == null || carPositions.isEmpty()) {
                    map.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
            }
            myLocationMarker.setPosition(latLng);
        }
    }

    public final void initMap(Bundle savedInstanceState) {
        // MapView.onCreate must run before getMap is called and before any map calls.
        binding.mapView.onCreate(savedInstanceState);
        map = binding.mapView.getMap();

        MapUtils.applyMapSettings(map);

        map.setCustomMapStyle(MapUtils.createDarkStyleOptions(getContext()));
        // Starts the camera at zoom level 15.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    public final void moveToMyLocation() {
        // Does nothing until the first location has arrived.
        if (myLocationMarker == null) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.changeLatLng(myLocationMarker.getPosition()));
    }

    public final void fitCarBounds() {
        // With no car positions there is nothing to fit, so the camera is left as it is.
        if (carPositions.size() == 0) {
            return;
        }

        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        for (LatLng position : carPositions) {
            latLngBuilder.include(position);
        }
        // Animates the camera so every car position fits inside the view, with 200 pixels of
        // padding.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 200));
    }

    public final Marker addCarMarker(LatLng latLng) {
        // Skips a null position, and also any position whose latitude or longitude is exactly
        // zero. In both cases it returns null and adds no marker.
        if (latLng == null || latLng.latitude == 0 || latLng.longitude == 0) {
            return null;
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_car_online);

        MarkerOptions markerOptions = new MarkerOptions()
                .icon(bitmapDescriptor)
                .setInfoWindowOffset(0, -bitmapDescriptor.getHeight() / 2)
                .position(latLng);
        return map.addMarker(markerOptions);
    }

    public final void addCarMarkers(List<LatLng> data) {
        // Old markers are removed before new ones are added, so repeated updates do not stack
        // markers on the map.
        for (Marker marker : carMarkers) {
            marker.remove();
        }
        carMarkers.clear();

        for (LatLng latLng : data) {
            // Each marker is added in its own try block, so an exception on one position is
            // printed and the rest are still added.
            try {
                Marker marker = addCarMarker(latLng);
                if (marker != null) {
                    carMarkers.add(marker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the given positions into carPositions, treating null as no positions, then redraws
     * the car markers and fits the camera to them. The positions must be stored before
     * fitCarBounds runs, because that method reads carPositions.
     */
    public void updateCars(List<LatLng> data) {
        carPositions.clear();
        if (data != null) {
            carPositions.addAll(data);
        }

        addCarMarkers(data);
        fitCarBounds();
    }
}
