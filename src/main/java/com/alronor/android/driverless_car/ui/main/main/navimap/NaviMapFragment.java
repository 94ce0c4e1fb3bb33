/*
 * Runs a route-guidance map on top of the AMapNavi singleton and ties its lifecycle to this
 * fragment. initData sets up the navi view and its options, then fetches the singleton and
 * registers a listener. calculateRoute asks for a ride route, and the listener starts GPS
 * navigation once that route succeeds; most other callbacks only log. Lifecycle overrides forward
 * to the navi view, and pausing, cancelling or destroying stops navigation. Cancelling also sends
 * the host CarActivity back to its left page. navi stays null if the SDK refuses to create it, so
 * the fragment methods test it before use.
 */
package com.alronor.android.driverless_car.ui.main.main.navimap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.databinding.MainNaviMapFragmentBinding;
import com.alronor.android.driverless_car.ext.map.listener.OnAMapNaviListener;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.util.Logger;

public class NaviMapFragment extends AppBaseFragment {
    /**
     * Set by createBinding. initNavi and every lifecycle override dereference it without a null
     * check, so createBinding must run before them.
     */
    public MainNaviMapFragmentBinding binding;
    /**
     * Null until AMapNavi.getInstance succeeds in initNavi, and it stays null when that call
     * throws.
     */
    public AMapNavi navi;
    /**
     * Read from the navi view, changed, then written back, so the changes apply only after
     * setViewOptions.
     */
    public AMapNaviViewOptions options;

    /**
     * Returns a fragment with an empty argument Bundle; nothing here reads those arguments.
     */
    public static NaviMapFragment newInstance() {
        Bundle args = new Bundle();
        NaviMapFragment fragment = new NaviMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only initNavi creates this, after navi is non-null. As an inner class, its callbacks read
     * the enclosing fragment's navi field.
     */
    public class MyMapNaviListener extends OnAMapNaviListener {
        private MyMapNaviListener() {}

        @Override
        public void hideCross() {
            Logger.logDebug("hideCross");
        }

        @Override
        public void hideLaneInfo() {
            Logger.logDebug("hideLaneInfo");
        }

        @Override
        public void hideModeCross() {
            Logger.logDebug("hideModeCross");
        }

        @Override
        public void onArriveDestination() {
            Logger.logDebug("onArriveDestination");
        }

        @Override
        public void onArrivedWayPoint(int wayPointIndex) {
            Logger.logDebug("onArrivedWayPoint");
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult result) {
            Logger.logDebug("onCalculateRouteFailure");
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            Logger.logDebug("onCalculateRouteSuccess: %s", result.getCalcRouteType());
            // Guidance starts only after a route has been calculated, so each successful
            // calculateRoute begins a new GPS session. navi is non-null here because the listener
            // is registered only after getInstance succeeds.
            navi.startNavi(NaviType.GPS);
            navi.setIsUseExtraGPSData(true);
        }

        @Override
        public void onGetNavigationText(String text) {
            Logger.logDebug("onGetNavigationText: %s", text);
        }

        @Override
        public void onGpsOpenStatus(boolean enabled) {
            Logger.logDebug("onGpsOpenStatus: %b", enabled);
        }

        @Override
        public void onInitNaviFailure() {
            Logger.logDebug("onInitNaviFailure");
        }

        @Override
        public void onInitNaviSuccess() {
            Logger.logDebug("onInitNaviSuccess");
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
            // The coordinate is logged as separate latitude and longitude values, followed by
            // accuracy, bearing, speed and the fix time.
            Logger.logDebug("onLocationChange: latlng=[%f,%f],accuracy=%f,bearing=%f,speed=%f,time=%d",
                    location.getCoord().getLatitude(), location.getCoord().getLongitude(),
                    location.getAccuracy(), location.getBearing(), location.getSpeed(), location.getTime());
        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
            Logger.logDebug("onNaviRouteNotify");
        }

        @Override
        public void onPlayRing(int type) {
            Logger.logDebug("onPlayRing");
        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
            Logger.logDebug("onServiceAreaUpdate");
        }

        @Override
        public void onStartNavi(int type) {
            Logger.logDebug("onStartNavi");
        }

        @Override
        public void showCross(AMapNaviCross cross) {
            Logger.logDebug("showCross");
        }

        @Override
        public void showLaneInfo(AMapLaneInfo info) {
            Logger.logDebug("showLaneInfo");
        }

        @Override
        public void showModeCross(AMapModelCross cross) {
            Logger.logDebug("showModeCross");
        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
            Logger.logDebug("updateCameraInfo");
        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo startInfo, AMapNaviCameraInfo endInfo, int status) {
            Logger.logDebug("updateIntervalCameraInfo");
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo info) {}
    }

    /**
     * Handles user actions on the navi view and is attached in initNavi. Apart from cancel, each
     * callback only logs.
     */
    public class MyMapNaviViewListener implements AMapNaviViewListener {
        private MyMapNaviViewListener() {}

        @Override
        public void onMapTypeChanged(int mapType) {
            Logger.logDebug("onMapTypeChanged");
        }

        @Override
        public void onNaviCancel() {
            Logger.logDebug("onNaviCancel");
            // Cancelling from the view both stops guidance and leaves this page.
            exitNavi();
        }

        @Override
        public boolean onNaviBackClick() {
            Logger.logDebug("onNaviBackClick");
            return false;
        }

        @Override
        public void onNaviMapMode(int isLock) {
            Logger.logDebug("onNaviMapMode");
        }

        @Override
        public void onNaviTurnClick() {
            Logger.logDebug("onNaviTurnClick");
        }

        @Override
        public void onNextRoadClick() {
            Logger.logDebug("onNextRoadClick");
        }

        @Override
        public void onScanViewButtonClick() {
            Logger.logDebug("onScanViewButtonClick");
        }

        @Override
        public void onLockMap(boolean isLock) {
            Logger.logDebug("onLockMap");
        }

        @Override
        public void onNaviViewLoaded() {
            Logger.logDebug("onNaviViewLoaded");
        }

        @Override
        public void onNaviSetting() {
            Logger.logDebug("onNaviSetting");
        }

        @Override
        public void onNaviViewShowMode(int showMode) {
            Logger.logDebug("onNaviViewShowMode");
        }
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // The inflated binding is kept in the field and also returned to the base class.
        return binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_navi_map_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initNavi(savedInstanceState);
    }

    /**
     * The view's onCreate runs first, and the view calls follow it. If getInstance throws, the
     * method returns early: no voice setting is made and no listener is added, so route callbacks
     * never arrive.
     */
    public final void initNavi(Bundle savedInstanceState) {
        // 初始化View
        binding.mapNaviView.onCreate(savedInstanceState);
        // 设置导航视角模式
        binding.mapNaviView.setNaviMode(0);
        // 获取视图选项
        options = binding.mapNaviView.getViewOptions();
        // 启用黑夜模式
        options.setNaviNight(true);
        // 关闭指南针
        options.setSensorEnable(false);

        // 设置选项
        binding.mapNaviView.setViewOptions(options);
        binding.mapNaviView.getMap();
        binding.mapNaviView.setAMapNaviViewListener(new MyMapNaviViewListener());
        // 单例模式
        try {
            // The application context is passed to a singleton that can outlive this fragment.
            navi = AMapNavi.getInstance(context.getApplicationContext());
        } catch (AMapException e) {
            Logger.logError("AMapNavi: %s", e.getMessage());
            return;
        }
        // 使用内置语音
        navi.setUseInnerVoice(true);
        // 监听
        navi.addAMapNaviListener(new MyMapNaviListener());
    }

    @Override
    public void onDestroyView() {
        // The navi view is destroyed first. Then navigation is stopped and the singleton
        // destroyed, before the base class tears the view down.
        if (binding.mapNaviView != null) {
            binding.mapNaviView.onDestroy();
        }
        if (navi != null) {
            navi.stopNavi();
            navi.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (binding.mapNaviView != null) {
            binding.mapNaviView.onPause();
        }
        // Navigation is stopped on every pause and onResume does not restart it. A new
        // calculateRoute is needed to guide again. navi stays null when the SDK refused initNavi.
        if (navi != null) navi.stopNavi();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume runs super first and then the view, the reverse of onPause.
        super.onResume();
        if (binding.mapNaviView != null) {
            binding.mapNaviView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The navi view's state is saved into the same Bundle that initNavi later passes to the
        // view's onCreate.
        super.onSaveInstanceState(outState);
        if (binding.mapNaviView != null) {
            binding.mapNaviView.onSaveInstanceState(outState);
        }
    }

    /**
     * The cast throws ClassCastException if the host activity is not a CarActivity. Navigation is
     * stopped before the page switch.
     */
    public void exitNavi() {
        if (navi != null) navi.stopNavi();
        ((CarActivity) getActivity()).selectLeftPage();
    }

    /**
     * Both points are converted from map LatLng to NaviLatLng and sent as a ride route. The result
     * arrives asynchronously in onCalculateRouteSuccess or onCalculateRouteFailure. If navi is
     * null, the call only logs an error.
     */
    public void calculateRoute(LatLng start, LatLng end) {
        NaviLatLng n_start = new NaviLatLng(start.latitude, start.longitude);
        NaviLatLng n_end = new NaviLatLng(end.latitude, end.longitude);
        if (navi == null) {
            Logger.logError("calculateRoute: AMapNavi not initialized");
            return;
        }
        navi.calculateRideRoute(n_start, n_end);
    }
}
