/*
 * Runs a face-verification flow in three network and SDK steps and reports the outcome through
 * Callback. requestOrderId fetches a partner order id from the server. startFaceAuth opens the
 * AuthBuilder face check for that id with an MD5-signed request. On a passing result,
 * updateAuthResult reports the id back to the server before onSuccess fires. Calling setCallback
 * starts the whole chain, so the callback is in place before any result arrives.
 */
package com.alronor.android.lease.rider.ext.rp;

import android.content.Context;

import com.lorritor.api.AuthBuilder;
import com.lorritor.util.Md5;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.apicode.ApiCodeService;
import com.alronor.android.lease.rider.http.services.apicode.request.GetRPCertificationOrderIdReq;
import com.alronor.android.lease.rider.http.services.apicode.request.UpdateRPCertificationResultReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RPSDKHelper {

    public Context context;
    public ApiCodeService apiService;
    public Callback callback;

    public RPSDKHelper(Context context) {
        this.context = context;
        // All calls go through the tertiary Retrofit instance's ApiCodeService.
        apiService = HttpManager.getInstance().getTertiaryRetrofit().create(ApiCodeService.class);
    }

    /**
     * A completed face check ends in one of these calls. A failed order-id request reaches none of
     * them, because requestOrderId's subscriber does not forward errors here.
     */
    public interface Callback {

        void onSuccess();

        void onError(Exception e);

        void cancel();

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        // Each call starts a new order-id request, so calling it twice runs the flow twice.
        requestOrderId();
    }

    public final void requestOrderId() {
        GetRPCertificationOrderIdReq request = new GetRPCertificationOrderIdReq();
        apiService.getRpCertificationOrderId(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<String>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<String>> response) {
                        // The order id comes as the data field of the response content and is
                        // passed straight into the face check.
                        String orderId = response.getContent().getData();
                        startFaceAuth(orderId);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void startFaceAuth(final String orderId) {

        String securityKey = "YOUR_SECURITY_KEY";
        String pubKey = "YOUR_PUB_KEY";
        String partnerOrderId = orderId;
        // Milliseconds since the epoch as a decimal string. The same string goes into the
        // signature and into AuthBuilder, so both sides sign identical text.
        String signTime = String.valueOf(System.currentTimeMillis()); // 获取签名时间戳

        // 使用MD5实现签名
        // 拼接签名源串
        String origin = "pub_key=" + pubKey + "|partner_order_id=" + partnerOrderId + "|sign_time=" + signTime + "|security_key=" + securityKey;
        // The source string joins pub_key, partner_order_id, sign_time and security_key with '|'
        // in that fixed order. Changing the order or the separator changes the digest.
        String signature = Md5.encrypt(origin);

        // 设置回调地址
        String callbackUrl = AppConsts.faceCallbackUrl;
        // The result handler picks a branch from ret_code and result_auth. "900001" means cancel.
        // "000000" with result_auth "T" counts as passed and triggers the server update. Any other
        // combination, such as "000000" with a result other than "T", goes to onError.
        AuthBuilder builder = new AuthBuilder(partnerOrderId, pubKey, signature, signTime, callbackUrl, (agentPartnerOrderId, argsJson) -> {
            String ret_code = argsJson.optString("ret_code");
            String result_auth = argsJson.optString("result_auth");

            if ("900001".equals(ret_code)) {
                if (RPSDKHelper.this.callback != null) {
                    RPSDKHelper.this.callback.cancel();
                }
            } else if ("000000".equals(ret_code) && "T".equals(result_auth)) {
                // The server is told the result only for a passed check, and Callback.onSuccess
                // waits for that update to succeed.
                updateAuthResult(partnerOrderId);
            } else {
                if (RPSDKHelper.this.callback != null) {
                    RPSDKHelper.this.callback.onError(new Exception("认证失败"));
                }
            }
        });

        // 启用相册
        builder.isOpenLocalAlbum(true);

        // 启动认证
        builder.faceAuth(context);
    }

    public final void updateAuthResult(String orderId) {
        UpdateRPCertificationResultReq request = new UpdateRPCertificationResultReq();
        request.setPartnerOrderId(orderId);
        // Success calls onSuccess. Any failure is forwarded to onError from shouldSuppressError,
        // which returns true for every exception.
        apiService.updateRpCertificationResult(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp response) {
                        if (RPSDKHelper.this.callback != null) {
                            RPSDKHelper.this.callback.onSuccess();
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        if (RPSDKHelper.this.callback != null) {
                            RPSDKHelper.this.callback.onError(e);
                        }
                        return true;
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

}
