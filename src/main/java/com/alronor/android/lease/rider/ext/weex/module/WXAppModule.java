/*
 * Weex module that lets scripts open the QR scanner and show toasts. The scan result comes back
 * through onActivityResult to the callback stored when the scanner was opened.
 */
package com.alronor.android.lease.rider.ext.weex.module;

import android.app.Activity;
import android.content.Intent;

import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.zxing.ui.QRCodeActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WXAppModule extends WXModule
{

    private JSCallback qrCodeCallback;

    @JSMethod (uiThread = true)
    public void openQRCode(JSCallback callback)
    {
        qrCodeCallback = callback;
        // Request code 1 must match the check in onActivityResult.
        QRCodeActivity.start((Activity) mWXSDKInstance.getContext(), 1, "Weex");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A later openQRCode call replaces the stored callback, so only the latest caller
            // receives the scanned text.
            qrCodeCallback.invoke(data.getStringExtra(QRCodeActivity.EXTRA_RESULT));
        }
    }

    @JSMethod(uiThread = true)
    public void toast(String message)
    {
        ToastUtils.show(message);
    }

}
