/*
 * Application-wide constants: an enabled flag, a STUN server URI, and the chassis model
 * identifiers with a lookup from model to its video-subline drawable.
 */
package com.alronor.android.driverless_car.common;

import android.os.Build;

import com.alronor.android.driverless_car.R;

/**
 * @Description:常量
 */
public class Constants {

    public static boolean enabled;
    public static String stunServer = "stun:stun.schlund.de";

    static {
        String myID = "dw-" + Build.ID;
    }


    /**
     * Chassis model identifiers, matched exactly and case-sensitively against the strings passed
     * in.
     */
    public static class CarChassisModel {
        /**
         * 底盘型号
         */
        public static final String DEWEI = "DEWEI";
        public static final String YUNLE = "YUNLE";
        public static final String YADI = "YADI";
        public static final String ZHONGYUN = "ZHONGYUN";

        /**
         * Maps a model to its drawable resource, for example "YADI" to the _yd variant. A null,
         * unknown or differently cased value such as "dewei" returns 0, which is not a valid
         * resource id, so callers should test for 0 before using it.
         */
        public static int getChassisDrawable(String chassisModel) {
            if (chassisModel == null)
                return 0;
            switch (chassisModel) {
                case DEWEI:
                    return R.drawable.main_bg_main_video_subline_dw;
                case YUNLE:
                    return R.drawable.main_bg_main_video_subline_yl;
                case ZHONGYUN:
                    return R.drawable.main_bg_main_video_subline_zy;
                case YADI:
                    return R.drawable.main_bg_main_video_subline_yd;
                default:
                    return 0;
            }
        }

        public static int checkChassisModel(String chassisModel) {
            switch (chassisModel) {
                case DEWEI:
                case YUNLE:
                case ZHONGYUN:
                case YADI:
                    break;
            }
            return 0;
        }
    }
}
