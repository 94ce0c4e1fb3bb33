/*
 * Helpers for formatting epoch times, plus one that splits a duration into days, hours, minutes
 * and seconds. The pattern overloads build a SimpleDateFormat in the default locale on every call
 * and delegate to the formatter overloads.
 */
package com.company.android.base.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatSeconds(long seconds, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatSeconds(seconds, sdf);
    }

    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatMillis(millis, sdf);
    }

    public static String formatSeconds(long seconds, SimpleDateFormat sdf) {
        // Multiplying by 1000 turns seconds into milliseconds. Unlike formatMillis, errors here
        // are not caught.
        return sdf.format(seconds * 1000);
    }

    public static String formatMillis(long millis, SimpleDateFormat sdf) {
        String res = "";
        try {
            res = sdf.format(new Date(millis));
        } catch (Exception ex) { ex.printStackTrace(); }
        return res;
    }

    /**
     * Input is in seconds. For example, 90061 gives {1, 1, 1, 1}: 90061 / 86400 = 1 day, leaving
     * 3661; 3661 / 3600 = 1 hour, leaving 61; then 1 minute and 1 second.
     */
    public static long[] splitDuration(long duration) {
        long[] res = new long[4];
        long  time = duration;
        res[0] = time / 60 / 60 / 24;
        time = time - res[0] * 60 * 60 * 24;
        res[1] = time / 60 / 60;
        time = time - res[1] * 60 * 60;
        res[2] = time / 60;
        time = time - res[2] * 60;
        res[3] = time;
        return res;
    }

}
