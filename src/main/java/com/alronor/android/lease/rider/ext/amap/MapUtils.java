/*
 * Stores and reads the last known position and configures AMap maps for the app: UI switches, a
 * style loaded from assets, distance text and a hand-off to AMap's driving route page.
 * saveLastLocation writes the same fix under two preference keys. getLastLocation and
 * getLastLatLng read those keys back, and getDefaultLatLng builds on getLastLatLng.
 */
package com.alronor.android.lease.rider.ext.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.alronor.android.lease.rider.util.AssetsUtil;

public class MapUtils {

    public static void saveLastLocation(AMapLocation location) {
        // Both the full location copy and a bare LatLng are saved, so callers that only need
        // coordinates can read the lighter object.
        SharedPreferencesUtils.putObject("my_last_location", MapLocation.copy(location));
        SharedPreferencesUtils.putObject("my_last_latlng", new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static MapLocation getLastLocation() {
        return SharedPreferencesUtils.getObject("my_last_location", MapLocation.class);
    }

    public static LatLng getLastLatLng() {
        return SharedPreferencesUtils.getObject("my_last_latlng", LatLng.class);
    }

    /**
     * The last saved position, or AMap's own default centre when none is saved.
     */
    public static LatLng getDefaultLatLng() {
        LatLng latLng = getLastLatLng();
        return latLng != null ? latLng : new LatLng(39.90923, 116.397428);
    }

    public static void applyMapSettings(AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        // The negative bottom margin moves the AMap logo down past the map's lower edge.
        uiSettings.setLogoBottomMargin(-100);
    }

    /**
     * 设置自定义地图样式
     */
    public static CustomMapStyleOptions buildMapStyle(Context context) {
        CustomMapStyleOptions options = new CustomMapStyleOptions();
        options.setStyleData(AssetsUtil.readAsset(context, "amap/default/style.data"));
        options.setStyleExtraData(AssetsUtil.readAsset(context, "amap/default/style_extra.data"));
        return options;
    }

    public static String formatDistance(float distance) {
        // Below 1000 the metres are rounded to an integer, so 999.6 gives "1000米", while exactly
        // 1000 gives "1.0公里" and 1534 gives "1.5公里".
        if (distance < 1000) {
            return String.format("%d米", Math.round(distance));
        } else {
            return String.format("%.1f公里", distance * 1.0f / 1000);
        }
    }

    /**
     * 调起高德地图导航功能
     */
    public static void startNavigation(Context context, LatLng start, LatLng end) {
        // Only coordinates are passed; the name and id are left empty.
        Poi startPoi = new Poi("", start, "");
        Poi endPoi = new Poi("", end, "");
        // There is no waypoint between start and end, and the route is planned for driving.
        AmapNaviParams params = new AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER);
        AmapNaviPage.getInstance().showRouteActivity(context, params, null);
    }

}
