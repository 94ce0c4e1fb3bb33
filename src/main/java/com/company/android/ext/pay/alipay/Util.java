/*
 * Broadcasts a pay result status under Routes.ACTION_PAY_RESULT, with setPackage limiting delivery
 * to receivers in this app's own package.
 */
package com.company.android.ext.pay.alipay;

import android.content.Context;
import android.content.Intent;

public class Util {


    public static void sendPayResult( Context context, int status ){

        Intent intent = new Intent( Routes.ACTION_PAY_RESULT );
        intent.setPackage( context.getPackageName() );
        intent.putExtra( Routes.EXTRA_PAY_RESULT_STATUS, status);

        context.sendBroadcast( intent );
    }

}
