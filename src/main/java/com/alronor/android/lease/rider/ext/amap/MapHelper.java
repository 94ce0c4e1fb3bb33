/*
 * Keeps one shared AMap location client, built lazily on the first startLocation call and reused
 * by later calls. setContext must run first, or startLocation throws. Each non-null fix is posted
 * on RxBus under code 20001 as a MapLocation copy. Fixes with error code 0 are also saved through
 * MapUtils.saveLastLocation. stopLocation only pauses the client, so a later startLocation resumes
 * the same client and listener without rebuilding them.
 */
package com.alronor.android.lease.rider.ext.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.company.android.base.eventbus.RxBus;

public class MapHelper {

    public static Context context;
    public static AMapLocationClient client;

    public static void setContext(Context _context) {
        context = _context;
    }

    public static void startLocation() {
        if (context == null) {
            throw new IllegalArgumentException("请先初始化 MapHelper.init()");
        }
        if (client == null) {
            // Location starts only after the privacy policy was accepted on the welcome screen.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            // If construction throws, the error is printed and client stays null, so the next
            // startLocation call tries the whole setup again.
            try {
                client = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The interval is in milliseconds, so a fix is requested every five seconds.
            option.setInterval(5000);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        // Failed fixes are still posted below so listeners can see the error code,
                        // but only successful ones replace the saved last location.
                        if (location.getErrorCode() == 0) {
                            MapUtils.saveLastLocation(location);
                        }
                        RxBus.getDefault().post(20001, MapLocation.copy(location));
                    }
                }
            });
        }
        // Runs on every call, whether the client was just built or already existed.
        client.startLocation();
    }

    public static void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public static AMapLocationClient getClient() {
        return client;
    }

}
