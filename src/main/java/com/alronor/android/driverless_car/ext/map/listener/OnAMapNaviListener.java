/*
 * An adapter for AMap driving-navigation callbacks in which every method body is empty. A subclass
 * can override only the events it cares about and inherit no-ops for the rest. Methods with
 * @Override implement AMapNaviListener, and those also marked @Deprecated are older callbacks that
 * the interface still declares. Methods without @Override are not checked by the compiler against
 * AMapNaviListener.
 */
package com.alronor.android.driverless_car.ext.map.listener;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * 高德地图驾车导航监听器
 */
public class OnAMapNaviListener implements AMapNaviListener {
    /**
     * Int-array form of the route-success callback; the non-deprecated form takes an
     * AMapCalcRouteResult instead.
     */
    @Override
    @Deprecated
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    @Deprecated
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    @Deprecated
    public void onReCalculateRouteForYaw() {

    }

    @Override
    @Deprecated
    public void onReCalculateRouteForTrafficJam() {

    }

    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    /**
     * Takes the com.autonavi.tbt TrafficFacilityInfo type rather than an AMapNavi model class.
     */
    @Deprecated
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    @Deprecated
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    public void onCalculateMultipleRoutersSuccess(int[] ints) {

    }

    @Override
    @Deprecated
    public void notifyParallelRoad(int i) {

    }

    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos, AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    @Deprecated
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    @Deprecated
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * Same as the two-argument overload, plus the current NaviInfo.
     */
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos, AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo, NaviInfo naviInfo) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    /**
     * Deprecated two-argument form; the one-argument onGetNavigationText receives only the text.
     */
    @Override
    @Deprecated
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    public void onStopSpeaking() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    public void showCross(NaviInfo naviInfo) {

    }

    public void showLaneInfo(NaviInfo naviInfo) {

    }

    /**
     * Current route-result callbacks; success and failure both receive an AMapCalcRouteResult.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    public void notifyParallelRoad(int i, NaviInfo naviInfo) {

    }

    /**
     * Sixth OnUpdateTrafficFacility overload, taking a single facility and the current NaviInfo.
     */
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo, NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    /**
     * Interval-camera update that receives two camera infos and an int.
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    public void onServiceAreaInfoShow(AMapServiceAreaInfo aMapServiceAreaInfo) {

    }

    public void onCalculateMultipleRoutersSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /**
     * Navigation init callbacks; override onInitNaviSuccess and onInitNaviFailure to learn the
     * outcome.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    /**
     * Single-lane form, separate from the deprecated array form and the NaviInfo form.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }
}
