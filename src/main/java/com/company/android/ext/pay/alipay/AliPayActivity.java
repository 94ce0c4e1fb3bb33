/*
 * Runs one Alipay payment inside a translucent, title-less activity and reports the outcome as an
 * app-local broadcast. start places the order string and a sandbox flag in the intent. onCreate
 * ends early on a missing order string, may switch the SDK to sandbox, and then calls pay. pay
 * runs the blocking payV2 call on a new thread and posts the result map with what set to 1. The
 * main-thread handler turns the result status into a Routes.PayResultStatus value, broadcasts it
 * through Util.sendPayResult and finishes.
 */
package com.company.android.ext.pay.alipay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayActivity extends FragmentActivity {

    public static void start(Context context, String payInfo ) {
        AliPayActivity.start(context, payInfo, false);
    }

    public static void start(Context context, String payInfo, boolean sandbox ) {
        Intent intent = new Intent(context, AliPayActivity.class );
        intent.putExtra(Routes.EXTRA_PAY_INFO, payInfo);
        intent.putExtra(Routes.EXTRA_SANDBOX, sandbox);
        context.startActivity(intent);
    }


    public String orderInfo;


    /**
     * The handler is built while the activity is constructed, so it binds to the main looper and
     * finish runs on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1){
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                int status = Routes.PayResultStatus.FAILURE;
                // "9000" gives SUCCESS and "6001" gives CANCELLED; any other code, null included,
                // stays FAILURE.
                if (TextUtils.equals(resultStatus, "9000")) {
                    status = Routes.PayResultStatus.SUCCESS;
                }else if( TextUtils.equals(resultStatus, "6001") ){
                    status = Routes.PayResultStatus.CANCELLED;
                }
                Util.sendPayResult(AliPayActivity.this, status);
                finish();


            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.Theme_Translucent);



        // A missing order extra finishes the activity with a toast and sends no result broadcast.
        if ( !getIntent().hasExtra(Routes.EXTRA_PAY_INFO)){
            Toast.makeText(this, "支付信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        orderInfo = getIntent().getStringExtra(Routes.EXTRA_PAY_INFO);



        boolean sandbox = getIntent().getBooleanExtra(Routes.EXTRA_SANDBOX, false);
        // Only a true flag changes the SDK environment; false leaves whatever was set before.
        if( sandbox ){
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }


        pay();

    }

    public final void pay() {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AliPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Passes the raw result text to onPayResult on this background thread, before the
                // handler receives the message.
                showResult( AliPayActivity.this, result.toString() );
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public final void onPayResult( String payResult ){

    }

    public static void showResult( AliPayActivity activity, String payResult ){
        activity.onPayResult( payResult );
    }

}
