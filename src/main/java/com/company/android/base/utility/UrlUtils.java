/*
 * Splits a URL's query into decoded name-to-values arrays; parseUrlParams is an alias of
 * parseParams.
 */
package com.company.android.base.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * Query parameters of url (the text after '?', or all of it when there is no '?'), decoded
     * with charset. A repeated name keeps its values in order: "a=1&a=2" gives a -> [1, 2].
     */
    public static Map<String, String[]> parseParams(String url, String charset) {
        Map<String, String[]> params = new HashMap<>();
        if (url == null) return params;
        // No '?' gives indexOf -1, so the whole string is parsed.
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        // Drops the fragment, so "a=1#top" gives a -> [1].
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or an empty name, like "flag" or "=x". Only the first '='
            // splits, so "a=b=c" gives a -> [b=c].
            if (eq <= 0) continue;
            String name = decode(pair.substring(0, eq), charset);
            String[] old = params.get(name);
            String[] values = old == null ? new String[1] : Arrays.copyOf(old, old.length + 1);
            values[values.length - 1] = decode(pair.substring(eq + 1), charset);
            params.put(name, values);
        }
        return params;
    }

    public static Map<String, String[]> parseUrlParams(String url, String charset) {
        return parseParams(url, charset);
    }

    private static String decode(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Undecodable text such as "%zz" is kept as given; URLDecoder also turns '+' into a
            // space.
            return text;
        }
    }
}
