/*
 * Keeps one shared location client that, once a Context is set, takes high-accuracy fixes every
 * 2000 ms. Each successful fix is stored in shared preferences and a copy is posted on the RxBus
 * under code 21001. setContext must run before startLocating, or startLocating throws. The client
 * is built on the first start and reused afterwards; stopLocating only pauses it. getLastLatLng
 * reads back the stored coordinates.
 */
package com.alronor.android.driverless_car.ext.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.eventbus.RxBus;
import com.alronor.android.driverless_car.util.Logger;

/**
 * 地图功能帮助类
 */
public class MapHelper {

    public Context context;
    public AMapLocationClient locationClient = null;

    /**
     * Returns the single instance held by SingletonHolder, which is created when that holder class
     * is first loaded.
     */
    public static MapHelper getInstance() {
        return MapHelper.SingletonHolder.getInstance();
    }

    public synchronized void startLocating() {
        // setContext must run first, because the location client cannot be built without a
        // context.
        if (context == null) {
            throw new IllegalArgumentException("请先初始化 MapHelper.init()");
        }
        // Built only once; later calls skip setup and restart the existing client with the same
        // options and listener.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                Logger.logError("定位初始化失败: %s", e.getMessage());
                // If construction fails, locationClient stays null, so the next call tries to
                // create it again.
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The interval is in milliseconds, so this asks for one fix about every 2 seconds.
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Null or failed fixes are dropped; they are neither saved nor posted.
                    if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    // Saving comes first, so the stored last location is already updated when
                    // subscribers receive event 21001.
                    dispatchLocation(MapHelper.this, location);
                    RxBus.getDefault().post(21001, MapLocation.copy(location));
                }
            });
        }
        locationClient.startLocation();
        Logger.logDebug("开始当前定位");
    }

    public synchronized void stopLocating() {
        // Does nothing if no client was ever built; the client is kept so that a later start
        // reuses it.
        if (locationClient != null) {
            locationClient.stopLocation();
            Logger.logDebug("停止当前定位");
        }
    }

    private MapHelper() {

    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    /**
     * Writes two keys: a MapLocation copy under "my_last_location" and only latitude and longitude
     * under "my_last_latlng", which getLastLatLng reads; location must not be null.
     */
    public final synchronized void saveLastLocation(AMapLocation location) {
        SharedPreferencesUtils.putObject("my_last_location",
                MapLocation.copy(location));
        SharedPreferencesUtils.putObject("my_last_latlng",
                new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * 获得上次定位保存的经纬度
     *
     * @return 上次定位保存的经纬度
     */
    public LatLng getLastLatLng() {
        // Returns the LatLng last written by saveLastLocation; being in shared preferences, it can
        // come from an earlier run.
        return SharedPreferencesUtils.getObject("my_last_latlng", LatLng.class);
    }

    public static class SingletonHolder {
        public static final MapHelper instance = new MapHelper();

        public static MapHelper getInstance() {
            return instance;
        }
    }

    /**
     * Static entry point used by the location listener; it only forwards to saveLastLocation.
     */
    public static void dispatchLocation(
            MapHelper instance, AMapLocation aMapLocation) {
        instance.saveLastLocation(aMapLocation);
    }
}
