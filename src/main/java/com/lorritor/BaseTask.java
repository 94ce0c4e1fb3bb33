package com.lorritor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Uploads images in the background and hands results to the main thread. Codes: 90001 front / OCR
 * result, 90002 back, 90003 quality, 90004 image uploaded, 90005 device config, 90006 device model,
 * 99998 quality upload failed, 99999 failure. Subclasses override the notify / on hooks they need.
 */
public abstract class BaseTask {
    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool();
    protected Handler handler = new Handler(Looper.getMainLooper());

    /** Posts the result to the main thread; dropped once the handler is released. */
    public void sendResult(final int code, final BaseResponse response) {
        Handler h = handler;
        if (h != null) {
            h.post(() -> handleResult(code, response));
        }
    }

    protected void handleResult(int code, BaseResponse r) {
        switch (code) {
            case 90001: notifyCardFailure(r); break;
            case 90002: notifyBackResult(r); break;
            case 90003: notifyQualityResult(r); break;
            case 90004: notifyStart(); break;
            case 90005: notifyDeviceConfig(r); break;
            case 90006: notifyDeviceModel(r); break;
            case 99998: notifyQualityError(r); break;
            default: notifyFailure(r);
        }
    }

    public Future<BaseResponse> compressAndUpload(final Context context, final Bitmap bitmap, final int quality) {
        return UPLOADS.submit(() -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                Map<String, String> params = new HashMap<>();
                params.put("no_order", AuthBuilder.OUT_ORDER_ID);
                DeviceUtil.INSTANCE.putParams(params, context);
                return ApiClient.INSTANCE.uploadFile(out.toByteArray(), params);
            } catch (Exception e) {
                return HttpRequest.failure(e);
            }
        });
    }

    public Future<BaseResponse> uploadBitmap(Context context, Bitmap bitmap) {
        return compressAndUpload(context, bitmap, 80);
    }

    /** A front / OCR result (its own codes say success or not): on to notifyOcrSuccess unless overridden. */
    public void notifyCardFailure(BaseResponse r) {
        notifyOcrSuccess(r);
    }

    public void notifyOcrSuccess(BaseResponse r) {
        onSuccess(r);
    }

    /** A back-side result: completes the card unless overridden. */
    public void notifyBackResult(BaseResponse r) {
        onComplete(r);
    }

    public void notifyFailure(BaseResponse r) {
        onFailure(r);
    }

    public void notifyEmpty(BaseResponse r) {
    }

    public void notifyStart() {
    }

    public void notifyQualityResult(BaseResponse r) {
    }

    public void notifyQualityError(BaseResponse r) {
    }

    public void notifyDeviceConfig(BaseResponse r) {
    }

    public void notifyDeviceModel(BaseResponse r) {
    }

    public void onSuccess(BaseResponse r) {
    }

    public void onComplete(BaseResponse r) {
    }

    public void onFailure(BaseResponse r) {
    }
}
