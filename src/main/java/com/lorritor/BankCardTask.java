/*
 * Runs a bank-card OCR round trip off the UI thread and hands the outcome to a callback and to the
 * global AuthBuilder listeners. uploadBankCard caches the bitmap, then a worker thread uploads a
 * JPEG through runOcrRequest, sends the returned filename with the sign fields to the bank-card
 * OCR endpoint, copies the parsed fields into ocrResult and resultJson, and posts a result code
 * through sendResult. The volatile startTime ties each worker to the call that started it, so only
 * the latest call posts; release and setStartTime move it. submitOcrResult later delivers
 * resultJson to whichever listeners are set.
 */
package com.lorritor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.HeaderBean;
import com.lorritor.module.OCRBankResponse;
import com.lorritor.module.OCRDriveBean;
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

public class BankCardTask extends BaseResultParser {
    private static final String TAG = "i";

    /**
     * Counts OCR responses seen by the worker, skipping those whose ret_code is 700002.
     */
    private int count = 0;
    private SuperActivity activity;
    private Thread workerThread;
    private OcrCallback callback;
    /**
     * Stamp of the latest uploadBankCard call; volatile so a worker sees a newer call's value, or
     * the -1 from release, without locking.
     */
    private volatile long startTime;
    private String bankCardType;
    /**
     * Reused across calls: each attempt overwrites its fields in place rather than building a new
     * object, and notifyOcrSuccess hands this object over.
     */
    private OCRBankResponse ocrResult;
    private JSONObject resultJson;

    public BankCardTask(OcrCallback callback, SuperActivity activity, String bankCardType) {
        this.callback = callback;
        this.activity = activity;
        this.bankCardType = bankCardType;
        ocrResult = new OCRBankResponse();
        resultJson = new JSONObject();
    }

    /**
     * Both listener blocks run in one call when both listeners are set. data is serialized before
     * the photo is put, so the string given to onResultCall has no bitmap, while the JSONObject
     * carries a decoded Bitmap under sdk_bank_card_photo when the cached bytes are non-empty. A
     * JSONException from the indented log or from put is printed and skips the remaining steps.
     */
    public void submitOcrResult() {

        try {
            if (AuthBuilder.mResultListener != null) {

                // toString(1) indents by one space and is used for the log only; the listener gets
                // the compact form.
                ULog.i(TAG, "OCRBankResponse " + resultJson.toString(1));

                AuthBuilder.mResultListener.onResult(resultJson.toString());
                activity.finish();
            }
            if (AuthBuilder.mCallListener != null) {
                String data = resultJson.toString();

                ULog.i(TAG, "bitmap call ");

                byte[] bis = activity.imageCache.get("sdk_bank_card_photo");

                if (bis != null && bis.length > 0) {

                    Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

                    resultJson.put("sdk_bank_card_photo", bitmap);
                }


                AuthBuilder.mCallListener.onResultCall(data, resultJson);

                activity.finish();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows loading, caches the image under the same key submitOcrResult reads, and stops any
     * previous worker before starting a new one. Example: a call at 1000 ms and another at 1500 ms
     * leave startTime at 1500, so the first worker compares 1000 with 1500 and returns without
     * posting.
     */
    public void uploadBankCard(final Bitmap bankCardImage) {

        callback.showLoading(true);

        ULog.i(TAG, " reset bitmap ");
        activity.saveImage(bankCardImage, "sdk_bank_card_photo");

        try {
            final long start = System.currentTimeMillis();
            startTime = start;
            stopWorkerThread();
            workerThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    BaseResponse imgResponse = runOcrRequest(bankCardImage);
                    if (imgResponse.isSuccess()) {
                        BaseResponse httpResponse;
                        // The upload reply is re-read as SendFileResponse only to get the stored
                        // filename that the OCR request references.
                        SendFileResponse fileResponse = new Gson().fromJson(imgResponse.toJson(), SendFileResponse.class);

                        OCRDriveBean ocrDriveBean = new OCRDriveBean();
                        HeaderBean headerBean = ocrDriveBean.header;
                        headerBean.sign_time = (AuthBuilder.SIGN_TIME);
                        headerBean.sign = (AuthBuilder.SIGN);

                        ocrDriveBean.body.bank_card_photo = (fileResponse.filename);

                        String json = new Gson().toJson(ocrDriveBean);
                        httpResponse = ApiClient.INSTANCE.ocrBankCard(activity, json);
                        try {
                            JSONObject object = new JSONObject(httpResponse.toJson());

                            // parseResult from the parent receives the raw OCR reply together with
                            // resultJson.
                            parseResult(httpResponse.toJson(), resultJson);

                            if (object.has("result")) {
                                JSONObject result = object.optJSONObject("result");
                                String message = result.optString("message");
                                String errorcode = result.optString("errorcode");
                                boolean success = result.optBoolean("success");


                                // Example: success true gives "000000"; success false with
                                // errorcode E1 gives E1.
                                String ret_code = success?"000000":errorcode;

                                ocrResult.ret_code = ret_code;
                                ocrResult.ret_msg = message;
                            }

                            // The data fields are copied only once ret_code marks success;
                            // partner_order_id is read from the raw data object rather than from
                            // the Gson-mapped response.
                            if (ocrResult.isSuccess() && object.optJSONObject("data") != null) {
                                JSONObject object1 = object.optJSONObject("data");
                                String str = object1.toString();
                                JSONObject dataJson = new JSONObject(str);

                                Gson gson = new Gson();
                                OCRBankResponse response = gson.fromJson(str, OCRBankResponse.class);

                                Log.i(TAG, "run: fontResponse " + response.toString());

                                ocrResult.bank_card_photo = response.bank_card_photo;
                                ocrResult.bank_card_no = response.bank_card_no;
                                ocrResult.bank_name = response.bank_name;
                                ocrResult.card_type = response.card_type;
                                ocrResult.org_code = response.org_code;

                                ocrResult.partner_order_id = dataJson.optString("partner_order_id");

                            }

                            // a newer request has started meanwhile
                            if (startTime != start) {
                                return;
                            }
                            // A stale worker has already changed ocrResult and resultJson above;
                            // the startTime check only keeps it from counting and posting.
                            if (!"700002".equals(httpResponse.ret_code)) {
                                count++;
                            }
                            // 90001 carries the OCR reply; the 99999 branch below carries a failed
                            // upload.
                            sendResult(90001, httpResponse);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (startTime != start) {
                            return;
                        }
                        sendResult(99999, imgResponse);
                    }
                }

            });
            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the worker thread. Sends the JPEG bytes with no_order and the device fields added by
     * DeviceUtil; any exception, including one from compress, becomes a fixed failure response
     * with ret_code 900002, so exceptions never reach the worker.
     */
    private BaseResponse runOcrRequest(Bitmap bitmap) {

        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            //压缩比 参数0-100。0 意味着最小尺寸可压缩，100意味着高质量压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

            Map<String, String> params = new HashMap<>();
            params.put("no_order", AuthBuilder.OUT_ORDER_ID);

            DeviceUtil.INSTANCE.putParams(params, activity);

            return ApiClient.INSTANCE.uploadFile(bos.toByteArray(), params);
        } catch (Exception e) {
            e.printStackTrace();
            return new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}");
        }
    }

    /**
     * Interrupts and stops the current worker; the finally nulls the reference even if stop
     * throws, so the next call starts with no worker recorded.
     */
    public void stopWorkerThread() {
        try {
            if (workerThread != null) {
                workerThread.interrupt();
                workerThread.stop();
                workerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            workerThread = null;
        }
    }

    /**
     * Setting -1 makes every running worker's start differ from startTime, so none of them posts
     * afterwards; the threads themselves keep running.
     */
    public void release() {
        startTime = -1;
    }

    /**
     * Hides loading and hands over the shared ocrResult, not the response passed in.
     */
    @Override
    public void notifyOcrSuccess(BaseResponse baseResponse) {
        callback.showLoading(false);
        callback.onResult(ocrResult);
    }

    @Override
    public void notifyEmpty(BaseResponse baseResponse) {

    }

    /**
     * Failures pass the raw response to onError after hiding loading.
     */
    @Override
    public void notifyFailure(BaseResponse baseResponse) {
        callback.showLoading(false);
        callback.onError(baseResponse);
    }

    /**
     * Lets outside code invalidate or reset the guard that decides which worker may post.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
