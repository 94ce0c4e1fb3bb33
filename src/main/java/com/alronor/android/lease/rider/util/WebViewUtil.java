package com.alronor.android.lease.rider.util;

/** Prepares HTML fragments from the server for display in a WebView. */
public class WebViewUtil {

    /** Null becomes ""; images are scaled down to the page width. */
    public static String formatHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<img(?![^>]*max-width)", "<img style=\"max-width:100%;height:auto\"");
    }
}
