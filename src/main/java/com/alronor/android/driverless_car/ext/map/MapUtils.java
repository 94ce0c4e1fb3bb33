/*
 * Two static helpers for AMap views: one turns off the built-in controls and the tilt and rotate
 * gestures, the other builds a custom dark map style from two asset files.
 */
package com.alronor.android.driverless_car.ext.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.alronor.android.driverless_car.util.AssetsUtil;

/**
 * 地图工具
 */
public class MapUtils {

    /**
     * Zoom and scroll gestures are not touched here and keep whatever state the map already has.
     */
    public static void applyMapSettings(AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();
        // 是否显示默认的缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        // 是否显示默认的定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        // 设置是否允许倾斜地图
        uiSettings.setTiltGesturesEnabled(false);
        // 旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        // 是否显示指南针
        uiSettings.setCompassEnabled(false);
        // 隐藏高德地图Logo
        uiSettings.setLogoBottomMargin(-100);
    }

    public static CustomMapStyleOptions createDarkStyleOptions(Context context) {
        CustomMapStyleOptions options = new CustomMapStyleOptions();

        // The theme name picks the asset folder; "black" resolves to amap/black/style.data and
        // amap/black/style_extra.data.
        String themeName = "black";
        byte[] styleData = AssetsUtil.readBytes(context,
                String.format("amap/%s/style.data", themeName));
        options.setStyleData(styleData);

        byte[] styleExtraData = AssetsUtil.readBytes(context,
                String.format("amap/%s/style_extra.data", themeName));
        options.setStyleExtraData(styleExtraData);

        // Only builds the options; the caller must apply them to the map for the style to take
        // effect.
        return options;
    }
}
