/*
 * Runs driving-licence recognition on background threads, for a front pair (licence face and
 * portrait) and for a back image. Each side uploads its bitmaps and sends the returned filenames
 * in a signed OCRDriveBean to the recognition call. It then merges the reply into resultJson
 * through parseResult and into driveResponse, and calls sendResult unless a newer request has
 * replaced its token. The on* overrides hide the loading indicator and forward driveResponse to
 * the OcrCallback. finishWithResult hands the accumulated resultJson to the AuthBuilder listeners
 * before finishing the activity. Both sides write into the same resultJson and driveResponse, so
 * running front then back builds one combined result.
 */
package com.lorritor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.OCRDriveResponse;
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
 * 司机驾驶证
 */
public class DrivingLicenseHandler extends BaseResultParser {
    // 最近一次请求的时间戳，只有仍为最新的请求才分发结果
    public volatile long requestToken;
    public SuperActivity activity;
    public OcrCallback callback;
    /**
     * Holds only the front-side thread. The back-side thread is started without being stored, so
     * stopWorker does not touch it.
     */
    public Thread worker;

    public String orderNo;
    /**
     * Shared by both sides and by repeated attempts. Each reply that has "result" overwrites
     * ret_code and ret_msg, while fontResponse and backResponse are set only by their own side.
     */
    public OCRDriveResponse driveResponse;
    /**
     * Collects parseResult output from every call. Keys from later replies replace earlier ones by
     * name.
     */
    public JSONObject resultJson;
    public static final String TAG = "k";

    public DrivingLicenseHandler(OcrCallback callback, SuperActivity activity, String order) {
        this.callback = callback;
        this.activity = activity;
        this.orderNo = order;
        driveResponse = new OCRDriveResponse();
        resultJson = new JSONObject();
    }

    /**
     * Uploads run strictly in order: the face image first, then the portrait. Recognition starts
     * only after both filenames exist. A failed upload ends the thread after sendResult with 99999
     * and the upload response.
     */
    public void startFrontRecognition(final Bitmap frontBitmap, final Bitmap photoImage) {
        callback.showLoading(true);
        // These keys are the ones finishWithResult later reads from activity.imageCache.
        activity.saveImage(frontBitmap, "sdk_driving_front_photo");
        activity.saveImage(photoImage, "sdk_driving_portrait_photo");
        try {
            // The token is taken when the method is called, not when the thread runs. A newer
            // request, or resetRequestToken setting -1, makes this thread drop its result. The
            // comparisons unbox the Long, so values are compared, not references.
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
                    //图片上传成功，将url拼接排到上传该照片的请求参数中
                    //开始上传肖像面
                    response = uploadImage(photoImage);
                    //图片上传失败
                    if (!response.isSuccess()) {
                        if (requestTokenLocal != requestToken) {
                            return;
                        }
                        sendResult(99999, response);
                        return;
                    }
                    sendFileResponse = new Gson().fromJson(response.toJson(), SendFileResponse.class);
                    String photoImageUrl = sendFileResponse.filename;
                    //开始解析图片
                    OCRDriveBean mOCRDriveBean = new OCRDriveBean();
                    mOCRDriveBean.header.sign_time = AuthBuilder.SIGN_TIME;
                    mOCRDriveBean.header.sign = AuthBuilder.SIGN;
                    // Front requests send side 0 with both filenames. The back request sends side
                    // 1 with only driving_licence_photo.
                    mOCRDriveBean.body.side = 0;
                    mOCRDriveBean.body.driving_licence_photo = frontImageUrl;
                    mOCRDriveBean.body.driving_photo_get = photoImageUrl;
                    String requestString = new Gson().toJson(mOCRDriveBean);
                    response = ApiClient.INSTANCE.recognizeDrivingLicense(activity, requestString);
                    try {
                        JSONObject jresponse = new JSONObject(response.toJson());
                        // isFront true keeps any "back" key of the reply out of resultJson, so a
                        // back block stored earlier survives.
                        parseResult(response.toJson(), resultJson, true);
                        //获取数据源，将get返回得数据源及其他信息赋予
                        if (jresponse.has("result")) {
                            JSONObject resultObject = jresponse.optJSONObject("result");
                            String message = resultObject.optString("message");
                            String errorCode = resultObject.optString("errorcode");
                            boolean success = resultObject.optBoolean("success");
                            // Uses the same rule as parseResult, so driveResponse and resultJson
                            // carry the same ret_code. If "result" is absent, the values from an
                            // earlier call stay.
                            driveResponse.ret_code = success ? "000000" : errorCode;
                            driveResponse.ret_msg = message;
                        }
                        // Only fontResponse is taken from the Gson-mapped data, so back-side
                        // fields already in driveResponse are left as they are.
                        if (driveResponse.isSuccess() && jresponse.has("data")) {
                            String data = jresponse.optJSONObject("data").toString();
                            JSONObject jsonObject = new JSONObject(data);
                            OCRDriveResponse mFontResult = new Gson().fromJson(data, OCRDriveResponse.class);
                            Log.i(TAG, "run: fontResponse " + mFontResult.toString());
                            driveResponse.fontResponse = mFontResult.fontResponse;
                            driveResponse.partner_order_id = jsonObject.optString("partner_order_id");
                        }
                        // resultJson and driveResponse are already updated at this point. The
                        // token check only decides whether sendResult runs.
                        if (requestTokenLocal != requestToken) {
                            return;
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
     * Same pipeline as the front side, with a single upload. It does not call stopWorker, so an
     * earlier front thread may still be running, but its older token stops it from calling
     * sendResult.
     */
    public void startBackSideRecognition(final Bitmap backImage) {
        callback.showLoading(true);
        activity.saveImage(backImage, "sdk_driving_back_photo");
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
                mOCRDriveBean.body.driving_licence_photo = backImageUrl;
                String requestString = new Gson().toJson(mOCRDriveBean);
                response = ApiClient.INSTANCE.recognizeDrivingLicense(activity, requestString);
                ULog.i(TAG, "response " + response.toJson());
                try {
                    JSONObject jresponse = new JSONObject(response.toJson());
                    //获取数据源，将get返回得数据源及其他信息赋予
                    parseResult(response.toJson(), resultJson, false);
                    if (jresponse.has("result")) {
                        JSONObject resultObject = jresponse.optJSONObject("result");
                        String message = resultObject.optString("message");
                        String errorCode = resultObject.optString("errorcode");
                        boolean success = resultObject.optBoolean("success");
                        driveResponse.ret_code = success ? "000000" : errorCode;
                        driveResponse.ret_msg = message;
                    }
                    if (driveResponse.isSuccess() && jresponse.has("data")) {
                        String data = jresponse.optJSONObject("data").toString();
                        JSONObject jsonObject = new JSONObject(data);
                        OCRDriveResponse mBackResponse = new Gson().fromJson(data, OCRDriveResponse.class);
                        // Only backResponse is copied, which keeps the fontResponse set by the
                        // front call.
                        driveResponse.backResponse = mBackResponse.backResponse;
                        driveResponse.partner_order_id = jsonObject.optString("partner_order_id");
                    }
                    if (requestTokenLocal != requestToken) {
                        return;
                    }
                    sendResult(90002, response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Compresses the bitmap to JPEG at quality 80 in memory, then sends the bytes with the order
     * id and the device parameters. Any exception, whether from compress or from the upload, is
     * turned into a locally built response with ret_code 900002 instead of being thrown to the
     * worker thread.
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

    /**
     * Lets a caller install its own token. A running thread dispatches its result only if its
     * token equals the value set here.
     */
    public void setRequestToken(long id) {
        this.requestToken = id;
    }

    /**
     * -1 never equals a token taken from the wall clock, so every thread still running drops its
     * result.
     */
    public void resetRequestToken() {
        this.requestToken = -1;
    }

    @Override
    public void onFailure(BaseResponse response) {
        callback.showLoading(false);
        callback.onFailure(response);
    }

    /**
     * onComplete and onSuccess ignore their argument and pass driveResponse, the object filled by
     * the recognition threads.
     */
    @Override
    public void onComplete(BaseResponse response) {
        callback.showLoading(false);
        callback.onComplete(driveResponse);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.showLoading(false);
        callback.onSuccess(driveResponse);
    }

    /**
     * The finally clears worker even when interrupting or stopping throws, and the catch discards
     * that exception.
     */
    public void stopWorker() {
        try {
            if (worker != null) {
                worker.interrupt();
                worker.stop();
                worker = null;
            }
        } catch (Exception e) {

        } finally {
            worker = null;
        }
    }

    /**
     * 组装数据，返回
     */
    public void finishWithResult() {
        // The two listeners are checked independently, so when both are set, both are called.
        try {
            if (AuthBuilder.mResultListener != null) {
                ULog.i(TAG, "OCRDriveResponse " + resultJson.toString(1));
                AuthBuilder.mResultListener.onResult(resultJson.toString());
                activity.finish();
            }
            if (null != AuthBuilder.mCallListener) {
                // The string is captured before the bitmaps are added. onResultCall therefore gets
                // a text form without images and a JSONObject that also holds the decoded Bitmaps.
                // Only non-empty cached entries are added.
                String jsonString = resultJson.toString();
                byte[] frontByte = activity.imageCache.get("sdk_driving_front_photo");
                if (frontByte != null && frontByte.length > 0) {
                    resultJson.put("sdk_driving_front_photo", BitmapFactory.decodeByteArray(frontByte, 0, frontByte.length));
                }
                byte[] backByte = activity.imageCache.get("sdk_driving_back_photo");
                if (backByte != null && backByte.length > 0) {
                    resultJson.put("sdk_driving_back_photo", BitmapFactory.decodeByteArray(backByte, 0, backByte.length));
                }
                byte[] portraitByte = activity.imageCache.get("sdk_driving_portrait_photo");
                if (portraitByte != null && portraitByte.length > 0) {
                    resultJson.put("sdk_driving_portrait_photo", BitmapFactory.decodeByteArray(portraitByte, 0, portraitByte.length));
                }
                AuthBuilder.mCallListener.onResultCall(jsonString, resultJson);
                activity.finish();
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining steps, including activity.finish for the branch
            // that threw.
            e.printStackTrace();
        }
    }

}
