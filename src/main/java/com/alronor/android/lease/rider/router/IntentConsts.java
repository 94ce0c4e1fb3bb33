package com.alronor.android.lease.rider.router;

/**
 * action 和 extra 名称定义
 */
public class IntentConsts {

    //支付结果广播相关：
    public static String payResultAction = "com.company.intent.action.PAY_RESULT";//支付结果
    /**
     * Receivers read the success or failure flag of a payment result broadcast under this key.
     */
    public static String payResultStatusExtra = "BROAD_CAST_EXTRA_PAY_RESULT_STATUS";// 支付结果 Extra 数据（支付成功/失败的标志）
    public static String payResultCodeExtra = "RESULT_EXTRA_PAY_RESULT_CODE";

}
