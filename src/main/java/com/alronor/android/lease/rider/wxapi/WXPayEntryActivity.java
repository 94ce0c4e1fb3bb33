/*
 * Receives WeChat pay callbacks. onCreate hands the launching intent to the WeChat API, which
 * calls onReq or onResp, and each of those finishes the activity. onResp maps the pay error code
 * to success, cancelled or failure and forwards the result through Util.sendPayResult.
 */
package com.alronor.android.lease.rider.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.company.android.ext.pay.wechat.Routes;
import com.company.android.ext.pay.wechat.Util;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Started by the WeChat SDK (<applicationId>.wxapi.WXPayEntryActivity) with the pay answer, which
 * goes on as the pay result broadcast.
 */
public class WXPayEntryActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent returns false, the activity finishes here at once.
        if (!WXAPIFactory.createWXAPI(this, Util.getAppId(this)).handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce a result; any other response type just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Util.sendPayResult(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? Routes.PayResultStatus.SUCCESS
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? Routes.PayResultStatus.CANCELLED : Routes.PayResultStatus.FAILURE);
        }
        finish();
    }
}
