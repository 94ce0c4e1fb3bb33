/*
 * Defines the same action, status extra key and status codes as the Alipay Routes, so results from
 * either payment path reach the same receivers; it has no sandbox key.
 */
package com.company.android.ext.pay.wechat;

public class Routes {

    public static String ACTION_PAY_RESULT = "com.company.intent.action.PAY_RESULT";

    public static String EXTRA_PAY_RESULT_STATUS = "BROAD_CAST_EXTRA_PAY_RESULT_STATUS";
    public static String EXTRA_PAY_INFO = "EXTRA_PAY_INFO";


    public static class PayResultStatus {
        public static int SUCCESS = 0;
        public static int FAILURE = 1;
        public static int CANCELLED = 2;

    }

}
