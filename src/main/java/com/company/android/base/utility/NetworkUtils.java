/*
 * Alias of NetworkUtil.isNetworkAvailable: an active, connected network means true.
 */
package com.company.android.base.utility;

import android.content.Context;

import com.company.android.base.network.utils.NetworkUtil;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
