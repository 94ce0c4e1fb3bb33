/*
 * On every broadcast it receives, creates a WeChat API instance without an app id and then
 * registers this app with WeChat under the id that Util.getAppId reads from manifest meta-data.
 */
package com.company.android.ext.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp(Util.getAppId(context));
    }
}
