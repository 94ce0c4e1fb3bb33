/*
 * Maps custom push scheme strings to ARouter paths; the three payment schemes all lead to the
 * order list. The map is a static HashMap filled once by an instance initializer.
 */
package com.alronor.android.lease.rider.router;

import java.util.HashMap;

/**
 * 推送 / 自定义scheme
 * native://pay
 * weex://
 */
public class Routes {
    /**
     * 注意：  path 必须以'/'开头
     */
    public static final HashMap<String, String> routeMap = new HashMap<String, String>() {{
        put("native://pay", "/ui/order/list");
        put("native://pay_rerent", "/ui/order/list");
        put("native://pay_settlement", "/ui/order/list");
        //跳到订单详情
        put("native://pay_charging", "/ui/order/detail");
        //绑定车辆
        put("native://binding_vehicle", "/ui/main/tab");
        //详情
        put("weex://maintenance_detail", "/ui/repair/detail");
        put("weex://weex_container", "/ui/weex/container");
    }};
}
