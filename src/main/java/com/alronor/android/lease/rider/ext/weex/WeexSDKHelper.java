/*
 * Provides one shared WeexSDKHelper, created on the first getInstance call with double-checked
 * locking on the volatile field, so concurrent callers get the same object.
 */
package com.alronor.android.lease.rider.ext.weex;

import android.content.Context;

public class WeexSDKHelper {

    public static volatile WeexSDKHelper instance;

    public static WeexSDKHelper getInstance() {
        if (instance == null) {
            synchronized (WeexSDKHelper.class) {
                if (instance == null) {
                    instance = new WeexSDKHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {

    }

}
