/*
 * Combines the configuration's landscape or portrait flag with the default display's rotation to
 * pick one of four ActivityInfo orientation constants, and separately reports whether the
 * configuration alone says portrait; neither method keeps state.
 */
package com.company.android.component.zxing.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;

import androidx.annotation.NonNull;

public final class Utils {

    /**
     * Returns the ActivityInfo screen orientation matching the current configuration and display rotation.
     */
    public static int getScreenOrientation(@NonNull Activity activity){

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Configuration config = activity.getResources().getConfiguration();
        int orientation;
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Landscape at ROTATION_0 or ROTATION_90 is plain landscape and anything else is
            // reverse; for example, ROTATION_270 returns SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
            if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            else
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }else{
            // Any configuration other than landscape, including an undefined one, lands here:
            // ROTATION_0 or ROTATION_270 is portrait, and ROTATION_90 or ROTATION_180 is reverse
            // portrait.
            if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270)
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        return orientation;
    }

    public static boolean isPortrait(@NonNull Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
