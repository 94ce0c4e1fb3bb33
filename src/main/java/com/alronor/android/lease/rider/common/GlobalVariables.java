/*
 * Static init(Context) constructs a GlobalVariables instance, whose constructor keeps no state.
 */
package com.alronor.android.lease.rider.common;

import android.content.Context;

public class GlobalVariables {

    public static void init(Context context) {
        new GlobalVariables(context);
    }

    public GlobalVariables(Context application) {
    }

}
