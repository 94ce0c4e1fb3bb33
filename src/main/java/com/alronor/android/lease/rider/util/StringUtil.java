/*
 * Classifies scanned QR code strings with substring tests and extracts an id, a fragment or a
 * query parameter from them. It also formats a duration in seconds as text.
 */
package com.alronor.android.lease.rider.util;

import com.company.android.base.utility.UrlUtils;

import java.util.Locale;
import java.util.Map;

public class StringUtil {

    /**
     * These are plain substring checks, so a marker matches anywhere in the text, and a null code
     * throws a NullPointerException.
     */
    public static boolean isBatteryUrl(String qrCode) {
        return qrCode.contains("/battery?") || qrCode.contains("batteryerweima_id=");
    }

    public static boolean isErweimaUrl(String qrCode) {
        return qrCode.contains("lease.example") && qrCode.contains("erweima_id=");
    }

    public static boolean isEDewinHashUrl(String qrCode) {
        return qrCode.contains("lease.example") && qrCode.contains("#");
    }

    public static boolean isSafeDeliveryUrl(String qrCode) {
        return qrCode.contains("#safeDelivery?");
    }

    public static String getIdFromUrl(String qrCode) {
        if (qrCode == null) return null;
        // Takes the first id= anywhere, which also matches inside erweima_id=, and returns
        // everything after it. For a?erweima_id=7&x=1 the result is 7&x=1.
        int index = qrCode.indexOf("id=");
        if (index == -1) return null;
        return qrCode.substring(index + "id=".length());
    }

    public static String getFragment(String qrCode) {
        int index = qrCode.indexOf("#");
        if (index == -1) return null;
        // Returns everything after the first #, or an empty string when # is the last character.
        return qrCode.substring(index + "#".length());
    }

    public static String getIdParam(String url) {
        Map<String, String[]> params = UrlUtils.parseParams(url, "utf-8");
        String[] idParamArray = params.get("id");
        // Only the first value is used when the parameter repeats, and a missing parameter gives
        // null.
        if (idParamArray != null && idParamArray.length > 0) {
            return idParamArray[0];
        }
        return null;
    }

    public static String getErweimaIdParam(String url) {
        Map<String, String[]> params = UrlUtils.parseParams(url, "utf-8");
        String[] idParamArray = params.get("erweima_id");
        if (idParamArray != null && idParamArray.length > 0) {
            return idParamArray[0];
        }
        return null;
    }

    /**
     * duration is in seconds, and negative values are treated as 0.
     */
    public static String formatDuration(long duration) {
        if (duration < 0) {
            duration = 0;
        }
        long seconds = duration;
        long minutes = seconds / 60;
        // 小时数
        long hour = minutes / 60;
        // 分钟数
        int min = (int) (minutes % 60);
        // 秒数
        int sec = (int) (seconds % 60);
        // One day or more shows whole days only: 90000 s gives 25 hours, which displays as 1天.
        // From one hour it shows hours, minutes and seconds, so 3725 s gives 01:02:05. Below an
        // hour it shows minutes and seconds, so 125 s gives 02:05.
        if (seconds >= 86400L) {
            return String.format(Locale.getDefault(), "%d天", (int) (hour / 24));
        } else if (seconds >= 3600L) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", (int) (hour % 24), min, sec);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        }
    }
    
}
