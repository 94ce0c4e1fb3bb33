/*
 * Takes an order number and a payment method from the intent, asks the server for a payment SDK
 * string, and opens the Alipay or WeChat pay screen with it. The outcome comes back as a broadcast
 * on payResultAction. MyReceiver maps it to a toast and a result code, and finishWithPayResult
 * returns that code with the order number and the caller's bundle. A failed server request also
 * finishes with code 1. The receiver is registered at the start of onInit and unregistered in
 * onDestroy.
 */
package com.alronor.android.lease.rider.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.ext.pay.alipay.AliPayActivity;
import com.company.android.ext.pay.wechat.WXPayActivity;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.services.apicode.request.GetPaySdkInfoReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.router.IntentConsts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

@Route(name = "支付", path = "/ui/pay/sdk")
public class PayActivity extends AppBaseActivity {
    public String businessSn;//订单号
    public int payment;//支付方式
    public Bundle extraBundle;

    /**
     * Created with the activity so the same instance that is registered is the one unregistered.
     */
    public MyReceiver receiver = new MyReceiver();

    public class MyReceiver extends BroadcastReceiver {
        private MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(IntentConsts.payResultAction)) {
                // A missing extra gives -1. Only 0 (success) and 2 (cancel) are mapped directly;
                // any other value, such as -1 or 1, ends as failure code 1.
                int payResultStatus = intent.getIntExtra(IntentConsts.payResultStatusExtra, -1);
                if (payResultStatus == 0) {
                    ToastUtils.show("支付成功");
                    finishWithPayResult(0);
                } else if (payResultStatus == 2) {
                    ToastUtils.show("支付取消");
                    finishWithPayResult(2);
                } else {
                    ToastUtils.show("支付失败");
                    finishWithPayResult(1);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Registered before the parameter check so the unregister in onDestroy always has a match,
        // even when onInit finishes early. Not exported, so only broadcasts from this app reach
        // it.
        // Before Android 13 the flag is ignored, so a permission that only this app holds keeps
        // the receiver private there; registerReceiver with flags needs Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(IntentConsts.payResultAction), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(IntentConsts.payResultAction),
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        if (!checkIntentParams()) {
            finish();
            return;
        }
        requestPaySdkInfo();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made at the start of onInit, which runs even when the
        // parameters are rejected.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Stores all three extras in fields before validating, so finishWithPayResult can echo them
     * back. A null or empty order number fails, and so does payment 0, which is also the value
     * when the extra is absent. extraBundle may be null and is returned as is.
     */
    public final boolean checkIntentParams() {
        businessSn = getIntent().getStringExtra("EXTRA_BUSINESS_SN");
        payment = getIntent().getIntExtra("EXTRA_PAYMENT", 0);
        extraBundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (StringUtils.isEmpty(businessSn)) {
            ToastUtils.show("订单号为空");
            return false;
        }
        if (payment == 0) {
            ToastUtils.show("支付方式为空");
            return false;
        }
        return true;
    }

    public final void requestPaySdkInfo() {
        GetPaySdkInfoReq reqContent = new GetPaySdkInfoReq();
        reqContent.setOrderNo(businessSn);
        reqContent.setPayment(payment);
        // The request runs on the io scheduler, its disposable is handed to addDisposable, and its
        // results are delivered on the main thread.
        apiCodeService.getPaySdkInfo(reqContent)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<String>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<String>> resp) {
                        String sdkInfo = resp.getContent().getData();
                        startSdkPay(sdkInfo);
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        finishWithPayResult(1);
                        return false;
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * Any payment value other than 1 or 2 passes checkIntentParams but only shows a toast here, so
     * the screen stays open without a result.
     */
    public final void startSdkPay(String sdkInfo) {
        //1:支付宝 2:微信
        if (payment == 1) {
            AliPayActivity.start(context, sdkInfo);
        } else if (payment == 2) {
            WXPayActivity.start(context, sdkInfo);
        } else {
            ToastUtils.show("暂不支持该支付方式");
        }
    }

    /**
     * The result code is always RESULT_OK, and the outcome travels in payResultCodeExtra as 0
     * success, 1 failure or 2 cancel; for example, broadcast status 5 arrives as code 1.
     */
    public final void finishWithPayResult(int resultCode) {
        Intent data = new Intent();
        data.putExtra(IntentConsts.payResultCodeExtra, resultCode);
        data.putExtra("RESULT_EXTRA_BUSINESS_SN", businessSn);
        data.putExtra("EXTRA_BUNDLE", extraBundle);
        setResult(RESULT_OK, data);
        finish();
    }


}
