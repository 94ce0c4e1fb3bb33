/*
 * Turns a URI string into an ARouter navigation: the URI path picks the route, and each query
 * parameter is passed both as a String extra and inside one SerializableMap under "extra_map".
 * route first offers the string to handleSpecialPush, which may navigate by itself and end the
 * normal path. Exceptions from parsing or navigation are printed and swallowed.
 */
package com.alronor.android.lease.rider.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.library.model.SerializableMap;

import java.util.HashMap;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class RouteUtils {
    /**
     * @param uriStr  格式： scheme://host/path?key1=value1&key2=value2
     */
    public static void route(Context context, String uriStr) {
        // A null context or an empty string does nothing.
        if (null == context || TextUtils.isEmpty(uriStr)) {
            return;
        }

        HashMap<String, Object> extraMap = new HashMap<>();
        if (handleSpecialPush(context, uriStr, extraMap)) {
            //此处处理部分特殊逻辑推送
            return;
        }

        try {
            Uri uri = Uri.parse(uriStr);
            String path = uri.getPath();
            if (StringUtils.isEmpty(path)) {
                return;
            }

            Postcard postcard = ARouter.getInstance().build(path);
            Set<String> queryKeys = uri.getQueryParameterNames();
            for (String key : queryKeys) {
                extraMap.put(key, uri.getQueryParameter(key));
                postcard.withString(key, uri.getQueryParameter(key));
            }

            postcard.withSerializable("extra_map", new SerializableMap(extraMap));
            postcard.navigation(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理特殊情况，在此处不能直接处理的逻辑
     *
     * @return true 需要在此函数处理跳转，需要return
     */
    public static boolean handleSpecialPush(Context context, String uriStr, HashMap<String, Object> extraMap) {
        // This is a prefix match, so anything after this string is ignored and the order list
        // opens without extras.
        String preStr = "push://Repair/ui/combo/mine";
        if (uriStr.startsWith(preStr)) {
            ARouter.getInstance()
                    .build("/ui/order/list")
                    .navigation(context);
            return true;
        }
        return false;
    }
}
