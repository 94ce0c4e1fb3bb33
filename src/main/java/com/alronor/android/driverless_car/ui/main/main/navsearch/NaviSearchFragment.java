/*
 * Shows a dark-styled map with a marker at the device's last known location, and uses the camera's
 * centre as the destination the user picks by panning. initData sets up the map, then places the
 * marker when MapHelper has a location. The location button recentres the camera on the marker.
 * The navi button checks the straight-line distance from the marker to the camera centre, and if
 * it is within range, it hands both points to CarActivity.showRoute. Without a marker, both
 * buttons do nothing.
 */
package com.alronor.android.driverless_car.ui.main.main.navsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.util.ToastUtils;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.databinding.MainNaviSearchFragmentBinding;
import com.alronor.android.driverless_car.ext.map.MapHelper;
import com.alronor.android.driverless_car.ext.map.MapUtils;
import com.alronor.android.driverless_car.ext.tts.SpeechHelper;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.util.Logger;

public class NaviSearchFragment extends AppBaseFragment
        implements View.OnClickListener {
    /**
     * The fragment itself is set as the layout's click listener here, so btn_location and btn_navi
     * reach onClick.
     */
    public MainNaviSearchFragmentBinding binding;
    /**
     * Set in initMap; updateMyLocation, checkDistance and startNavi dereference it without a null
     * check.
     */
    public AMap map;
    /**
     * Null until the first updateMyLocation call. It is recreated if the marker has been removed
     * from the map.
     */
    public Marker myLocationMarker;

    public static NaviSearchFragment newInstance() {
        Bundle args = new Bundle();
        NaviSearchFragment fragment = new NaviSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, int layoutId,
                                         ViewGroup container) {
        this.binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        this.binding.setClickListener(this);
        return binding;
    }

    /**
     * mapView.onCreate must run before getMap. The camera is then zoomed to level 15 with no
     * animation.
     */
    public final void initMap(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        map = binding.mapView.getMap();
        MapUtils.applyMapSettings(map);
        map.setCustomMapStyle(MapUtils.createDarkStyleOptions(getContext()));
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_navi_search_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initMap(savedInstanceState);
        LatLng location = MapHelper.getInstance().getLastLatLng();
        if (location != null) {
            updateMyLocation(location.latitude, location.longitude);
        }
    }

    /**
     * 更新我的位置标志
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void updateMyLocation(double latitude, double longitude) {
        // Only the call that creates the marker also animates the camera. Later calls move just
        // the marker, so the camera does not follow the location.
        LatLng location = new LatLng(latitude, longitude);

        // 不存在标志物
        if (myLocationMarker == null || myLocationMarker.isRemoved()) {
            // 更改标志资源
            BitmapDescriptor descriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_ic_marker_my_location);
            MarkerOptions options = new MarkerOptions().icon(descriptor)
                    .anchor(0.5f, 0.5f);
            // 添加标志物
            myLocationMarker = map.addMarker(options);
            // 移动到我的所在位置
            map.animateCamera(CameraUpdateFactory.newLatLng(location));
        }

        // 设置位置
        myLocationMarker.setPosition(location);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_location) {
            moveToMyLocation();
        } else if (v.getId() == R.id.btn_navi) {
            // A failed check returns quietly when there is no marker; it speaks and shows a toast
            // when the target is too far.
            if (!checkDistance()) {
                return;
            }

            startNavi();
        }
    }

    @Override
    public void onDestroyView() {
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * 必须重载的生命周期
     */
    @Override
    public void onPause() {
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

    /**
     * Measures from the marker to the camera centre. For example, 6200 m exceeds 5000 m, so the
     * user is warned and false is returned; exactly 5000 m passes.
     */
    public final boolean checkDistance() {
        if (myLocationMarker == null) {
            return false;
        }

        float lineDistance = AMapUtils.calculateLineDistance(
                myLocationMarker.getPosition(), map.getCameraPosition().target);
        Logger.logDebug("导航距离为: %f", lineDistance);
        if (lineDistance > 5000.0F) {
            SpeechHelper.getInstance().speak("已超出最大导航距离限制了哦");
            ToastUtils.show("已超出最大导航距离限制了哦");
            return false;
        }

        return true;
    }

    /**
     * 将地图中心移动到我的位置
     */
    public final void moveToMyLocation() {
        if (myLocationMarker == null) {
            return;
        }

        map.animateCamera(CameraUpdateFactory.newLatLng(myLocationMarker.getPosition()));
    }

    /**
     * The destination is wherever the camera centre currently sits, not a tapped point. As in
     * exitNavi, the cast requires the host to be a CarActivity.
     */
    public final void startNavi() {
        if (myLocationMarker == null) {
            return;
        }

        LatLng start = myLocationMarker.getPosition();
        LatLng end = map.getCameraPosition().target;
        ((CarActivity) getActivity()).showRoute(start, end);
    }
}
