/*
 * Names the broadcast action, the intent extra keys and the integer result codes that the Alipay
 * activity and Util share; the action and status key match the WeChat Routes, so one receiver
 * hears both.
 */
package com.company.android.ext.pay.alipay;

public class Routes {

    public static String ACTION_PAY_RESULT = "com.company.intent.action.PAY_RESULT";

    public static String EXTRA_PAY_RESULT_STATUS = "BROAD_CAST_EXTRA_PAY_RESULT_STATUS";
    public static String EXTRA_PAY_INFO = "EXTRA_PAY_INFO";
    public static String EXTRA_SANDBOX = "EXTRA_SANDBOX";

    public static class PayResultStatus {
        public static int SUCCESS = 0;
        public static int FAILURE = 1;
        public static int CANCELLED = 2;
    }

}
