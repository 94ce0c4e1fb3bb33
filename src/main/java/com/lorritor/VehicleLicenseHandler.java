/*
 * Runs vehicle-licence recognition with one image per side, on background threads. Each side
 * uploads its bitmap, sends the filename in a signed OCRDriveBean to the vehicle recognition call,
 * and merges the reply into resultJson through parseResult and into vehicleResponse. Sides are
 * told apart by side 0 or 1 and by which block is skipped. A thread whose token is still current
 * bumps that side's retry counter unless ret_code is "700002", then calls sendResult.
 * finishWithResult passes the combined resultJson, with cached front and back images for one
 * listener, to the AuthBuilder listeners and finishes the activity.
 */
package com.lorritor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRVehicleResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceUtil;
import com.lorritor.util.ULog;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行驶证对识别接口的
 */
public class VehicleLicenseHandler extends BaseResultParser {
    // 最近一次请求的时间戳，只有仍为最新的请求才分发结果
    public volatile long requestToken;
    /**
     * Only threads whose token is still current count here, and only when the recognition
     * response's ret_code is not "700002". Neither counter is reset in this class.
     */
    public int frontRetryCount =0;
    public int backRetryCount =0;

    public SuperActivity activity;
    public OcrCallback callback;
    /**
     * Holds only the front-side thread. The back-side thread is not stored, so stopWorker leaves
     * it running.
     */
    public Thread worker;

    public String orderNo;
    /**
     * Shared by both sides: each reply that has "result" overwrites ret_code and ret_msg, while
     * fontResponse and backResponse are set only by their own side.
     */
    public OCRVehicleResponse vehicleResponse;
    /**
     * Collects parseResult output from every call. Keys from later replies replace earlier ones by
     * name.
     */
    public JSONObject resultJson;
    public static final String TAG =  "l";

    public VehicleLicenseHandler(OcrCallback callback, SuperActivity activity, String order) {
        this.callback = callback;
        this.activity = activity;
        this.orderNo = order;
        vehicleResponse = new OCRVehicleResponse();
        resultJson = new JSONObject();
    }

    /**
     * One upload, then recognition with side 0 and vehicle_licence_photo set. A failed upload ends
     * the thread after sendResult with 99999 and the upload response.
     */
    public void startFrontRecognition(final Bitmap frontBitmap) {
        callback.showLoading(true);
        activity.saveImage(frontBitmap, "sdk_vehicle_front_photo");
        try {
            // The token is taken when the method is called. A newer request, or
            // resetRequestToken setting -1, makes this thread drop its result. The Long is
            // unboxed, so values are compared.
            final Long requestTokenLocal = System.currentTimeMillis();
            requestToken = requestTokenLocal;
            // Ends any earlier front thread before the new one is stored in worker.
            stopWorker();
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    BaseResponse response = uploadImage(frontBitmap);
                    //图片上传失败
                    if (!response.isSuccess()) {
                        if (requestTokenLocal != requestToken) {
                            return;
                        }
                        sendResult(99999, response);
                        return;
                    }
                    SendFileResponse sendFileResponse = new Gson().fromJson(response.toJson(), SendFileResponse.class);
                    String frontImageUrl = sendFileResponse.filename;
                        //开始解析图片
                    OCRDriveBean mOCRDriveBean = new OCRDriveBean();
                    mOCRDriveBean.header.sign_time = AuthBuilder.SIGN_TIME;
                    mOCRDriveBean.header.sign = AuthBuilder.SIGN;
                    mOCRDriveBean.body.side = 0;
                    mOCRDriveBean.body.vehicle_licence_photo = frontImageUrl;
                    String requestString = new Gson().toJson(mOCRDriveBean);
                    response = ApiClient.INSTANCE.recognizeVehicleLicense(activity, requestString);
                    try {
                        JSONObject jresponse = new JSONObject(response.toJson());
                        //获取数据源，将get返回得数据源及其他信息赋予
                        parseResult(response.toJson(), resultJson, true);
                        if (jresponse.has("result")) {
                            JSONObject resultObject = jresponse.optJSONObject("result");
                            String message = resultObject.optString("message");
                            String errorCode = resultObject.optString("errorcode");
                            boolean success = resultObject.optBoolean("success");
                            vehicleResponse.ret_code = success ? "000000" : errorCode;
                            vehicleResponse.ret_msg = message;
                        }
                        // The data object is handed to Gson through toString, and partner_order_id
                        // is read from that same object. Only fontResponse is copied into
                        // vehicleResponse.
                        if (vehicleResponse.isSuccess() && jresponse.has("data")) {
                            JSONObject jsonObject = jresponse.optJSONObject("data");
                            OCRVehicleResponse mFontResult = new Gson().fromJson(jsonObject.toString(), OCRVehicleResponse.class);
                            Log.i(TAG, "run: fontResponse " + mFontResult.toString());
                            vehicleResponse.fontResponse = mFontResult.fontResponse;
                            vehicleResponse.partner_order_id = jsonObject.optString("partner_order_id");
                        }
                        if (requestTokenLocal != requestToken) {
                            return;
                        }
                        // This runs after the stale check, so only the current request can change
                        // frontRetryCount.
                        if (!"700002".equals(response.ret_code)) {
                            frontRetryCount++;
                        }
                        sendResult(90001, response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            worker.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pipeline as the front side with side 1. No stopWorker call is made, so an older front
     * thread keeps running, but its outdated token stops it from calling sendResult.
     */
    public void startBackSideRecognition(final Bitmap backImage) {
        callback.showLoading(true);
        activity.saveImage(backImage, "sdk_vehicle_back_photo");
        final Long requestTokenLocal = System.currentTimeMillis();
        requestToken = requestTokenLocal;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseResponse response = uploadImage(backImage);
                if (!response.isSuccess()) {
                    if (requestTokenLocal != requestToken) {
                        return;
                    }
                    sendResult(99999, response);
                    return;
                }
                SendFileResponse sendFileResponse = new Gson().fromJson(response.toJson(), SendFileResponse.class);
                String backImageUrl = sendFileResponse.filename;
                OCRDriveBean mOCRDriveBean = new OCRDriveBean();
                mOCRDriveBean.header.sign_time = AuthBuilder.SIGN_TIME;
                mOCRDriveBean.header.sign = AuthBuilder.SIGN;
                mOCRDriveBean.body.side = 1;
                mOCRDriveBean.body.vehicle_licence_photo = backImageUrl;
                String requestString = new Gson().toJson(mOCRDriveBean);
                response = ApiClient.INSTANCE.recognizeVehicleLicense(activity, requestString);
                try {
                    JSONObject jresponse = new JSONObject(response.toJson());
                    //获取数据源，将get返回得数据源及其他信息赋予
                    parseResult(response.toJson(), resultJson, false);
                    if (jresponse.has("result")) {
                        JSONObject resultObject = jresponse.optJSONObject("result");
                        String message = resultObject.optString("message");
                        String errorCode = resultObject.optString("errorcode");
                        boolean success = resultObject.optBoolean("success");
                        vehicleResponse.ret_code = success ? "000000" : errorCode;
                        vehicleResponse.ret_msg = message;
                    }
                    if (vehicleResponse.isSuccess() && jresponse.has("data")) {
                        JSONObject jsonObject = jresponse.optJSONObject("data");
                        OCRVehicleResponse mBackResponse = new Gson().fromJson(jsonObject.toString(), OCRVehicleResponse.class);
                        // Only backResponse is copied, which keeps the fontResponse set by the
                        // front call.
                        vehicleResponse.backResponse = mBackResponse.backResponse;
                        vehicleResponse.partner_order_id = jsonObject.optString("partner_order_id");
                    }
                    if (requestTokenLocal != requestToken) {
                        return;
                    }
                    // Counted only after the stale check, and only when ret_code is not "700002".
                    if (!"700002".equals(response.ret_code)){
                        backRetryCount++;
                    }
                    sendResult(90002, response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Compresses to JPEG at quality 80 in memory and uploads with the order id and device
     * parameters. Any exception becomes a locally built response with ret_code 900002.
     */
    private BaseResponse uploadImage(Bitmap bitmap) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            Map<String, String> params = new HashMap<>();
            params.put("no_order", AuthBuilder.OUT_ORDER_ID);
            DeviceUtil.INSTANCE.putParams(params, activity);
            return ApiClient.INSTANCE.uploadFile(out.toByteArray(), params);
        } catch (Exception e) {
            e.printStackTrace();
            return new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"网络异常，连接服务器失败\"}");
        }
    }

    public void setRequestToken(long id) {
        this.requestToken = id;
    }

    /**
     * -1 never matches a clock-based token, so all running threads drop their results.
     */
    public void resetRequestToken() {
        this.requestToken = -1;
    }

    @Override
    public void onFailure(BaseResponse response) {
        callback.showLoading(false);
        callback.onFailure(response);
    }

    @Override
    public void onComplete(BaseResponse response) {
        // onComplete and onSuccess ignore their argument and pass vehicleResponse, the object
        // filled by the recognition threads.
        callback.showLoading(false);
        callback.onComplete(vehicleResponse);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.showLoading(false);
        callback.onSuccess(vehicleResponse);
    }

    /**
     * The finally clears worker even when interrupting or stopping throws. The exception is
     * printed and not rethrown.
     */
    public void stopWorker() {
        try {
            if (worker != null) {
                worker.interrupt();
                worker.stop();
                worker = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            worker = null;
        }
    }

    /**
     * 组装数据，返回
     */
    public void finishWithResult() {
        // Both listeners are checked independently. For mCallListener, the string is captured
        // before the decoded Bitmaps are added, so onResultCall gets a text form without images
        // and an object that includes them.
        try {
            if (AuthBuilder.mResultListener != null) {
                ULog.i(TAG, "OCRDriveResponse " + resultJson.toString(1));
                AuthBuilder.mResultListener.onResult(resultJson.toString());
                activity.finish();
            }
            if (null != AuthBuilder.mCallListener) {
                ULog.i(TAG, "OCRDriveResponse " + resultJson.toString(1));
                String jsonString = resultJson.toString();
                byte[] frontByte = activity.imageCache.get("sdk_vehicle_front_photo");
                if (frontByte != null && frontByte.length > 0) {
                    resultJson.put("sdk_vehicle_front_photo", BitmapFactory.decodeByteArray(frontByte, 0, frontByte.length));
                }
                byte[] backByte = activity.imageCache.get("sdk_vehicle_back_photo");
                if (backByte != null && backByte.length > 0) {
                    resultJson.put("sdk_vehicle_back_photo", BitmapFactory.decodeByteArray(backByte, 0, backByte.length));
                }
                AuthBuilder.mCallListener.onResultCall(jsonString, resultJson);
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception, not only JSONException, skips the remaining steps, including
            // activity.finish for the branch that threw.
            e.printStackTrace();
        }
    }

}
