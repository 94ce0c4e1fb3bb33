/*
 * Starts a WeChat payment from a JSON order string and closes once an outcome is known. onCreate
 * registers a receiver for the shared pay result action and builds the API with the manifest app
 * id. It then rejects a WeChat that is too old or a missing order string, and otherwise calls pay.
 * pay parses the JSON on a new thread and sends a PayReq, which hands control to WeChat. The
 * activity finishes when any pay result broadcast for this app arrives, or on its second onResume,
 * which it reports as CANCELLED.
 */
package com.company.android.ext.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXPayActivity extends AppCompatActivity{

    public static void start(Context context, String payInfo) {
        Intent intent = new Intent(context, WXPayActivity.class);
        intent.putExtra(Routes.EXTRA_PAY_INFO, payInfo);
        context.startActivity(intent);
    }

    public IWXAPI api;
    public String payInfo;

    /**
     * The receiver is registered in onCreate and unregistered in onDestroy; it also hears the
     * broadcasts this activity sends itself.
     */
    public MyReceiver receiver = new MyReceiver();

    /**
     * Tells the first onResume, which directly follows onCreate, apart from any later return to
     * the foreground after the payment hand-off.
     */
    public boolean hasResumed = false;

    public class MyReceiver extends BroadcastReceiver {

        private MyReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Routes.ACTION_PAY_RESULT)) {

                int status = intent.getIntExtra(Routes.EXTRA_PAY_RESULT_STATUS, -1);

                // Finishes for every status, including -1 when the extra is absent.
                finish();

            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        // Registered before any early return, because onDestroy unregisters unconditionally.
        // Before Android 13 the flag is ignored, so a permission that only this app holds keeps
        // the receiver private there; registerReceiver with flags needs Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(Routes.ACTION_PAY_RESULT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(Routes.ACTION_PAY_RESULT),
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        api = WXAPIFactory.createWXAPI(this, Util.getAppId(this));

        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            Toast.makeText(this, "您的微信未安装或版本不支持", Toast.LENGTH_SHORT).show();
            // This broadcast also reaches the receiver registered above, which finishes the
            // activity as well.
            Util.sendPayResult(this, Routes.PayResultStatus.FAILURE);
            finish();
            return;
        }


        // Unlike the unsupported-version case, a missing order extra finishes without any result
        // broadcast.
        if ( !getIntent().hasExtra(Routes.EXTRA_PAY_INFO)){
            Toast.makeText(this, "支付信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        payInfo = getIntent().getStringExtra(Routes.EXTRA_PAY_INFO);

        pay();

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first call only sets the flag; a second call, such as when the activity comes back
        // to the front, broadcasts CANCELLED and finishes.
        if (hasResumed) {
            Util.sendPayResult(WXPayActivity.this, Routes.PayResultStatus.CANCELLED);

            finish();
        }
        hasResumed = true;
    }


    public final void pay() {

        // Parsing and sendReq run on a background thread; a malformed payInfo is logged, reported
        // as FAILURE, and the activity then finishes.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {

                    JSONObject result = new JSONObject(payInfo);
                    // A retcode key marks an error reply: its retmsg goes to showError and no
                    // request is sent; a missing retmsg makes getString throw, which leads into
                    // the FAILURE path below.
                    if ( !result.has("retcode") ){
                            PayReq request = new PayReq();

                            // optString yields an empty string for any missing field, so an
                            // incomplete order still produces a request.
                            request.appId = result.optString("appid");
                            request.partnerId = result.optString("partnerid");
                            request.prepayId = result.optString("prepayid");
                            request.nonceStr = result.optString("noncestr");
                            request.timeStamp = result.optString("timestamp");
                            request.packageValue = result.optString("package");
                            request.sign = result.optString("sign");
                            request.extData = "app data";

                            // 调起微信支付
                            api.sendReq(request);

                    }else{
                        //返回错误
                        showError("返回错误" + result.getString("retmsg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Util.sendPayResult(WXPayActivity.this, Routes.PayResultStatus.FAILURE);
                    finish();
                }
            }
        };

        Thread payThread = new Thread(runnable);
        payThread.start();
    }


    public final void showError( String errorInfo ){

    }

}
