/*
 * Drives ID-card capture: uploading front and back images, checking image quality, fetching device
 * settings, and routing each outcome to the activity's callback or a quality listener. Each upload
 * method starts its file uploads as futures, then a worker thread waits on them, posts failures,
 * or builds an IDBean or IDSingleBean from the stored filenames and calls the matching endpoint,
 * posting the reply with a code through sendResult. The front upload creates the shared idResponse
 * and token that uploadBackCard and submitIdCard then use, so a successful front upload must come
 * first. The volatile startTime lets only the latest call post; release sets it to -1 and clears
 * the handler.
 */
package com.lorritor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDBean;
import com.lorritor.module.IDResponse;
import com.lorritor.module.IDSingleBean;
import com.lorritor.module.QualityRequestBean;
import com.lorritor.module.QualityResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceUtil;
import com.lorritor.util.ULog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class IdCardTask extends BaseTask {
    private static final String TAG = "h";
    private Gson gson;
    private Context context;
    /**
     * Front and back attempt counters; each skips responses whose ret_code is 700002. Only
     * backCount has a getter here.
     */
    private int frontCount = 0;
    private int backCount = 0;
    /**
     * Set only by the activity constructor; the context/listener constructor leaves it null, so
     * the callback paths need the first constructor.
     */
    private Callback callback;
    /**
     * Set only by the second constructor; every use in this class checks it for null first.
     */
    private QualityListener qualityListener;
    private Thread qualityThread;
    /**
     * Shared by the front, back and quality flows, so a newer call of any of them makes an older
     * worker of any kind drop its result.
     */
    private volatile long startTime;
    private Thread uploadThread;
    /**
     * Chooses endpoint and type_order; idcardsingleocr, auth, single_auth, auth_simple and
     * recognize are the values tested here.
     */
    private String authType;
    private SuperActivity activity;
    /**
     * Created by the first successful front upload and afterwards only updated; uploadBackCard and
     * submitIdCard dereference it.
     */
    private IDResponse idResponse;


    /**
     * Besides invalidating running workers, removes every pending message and callback from
     * handler and nulls it, so anything queued but not yet handled is dropped.
     */
    public void release() {
        startTime = -1;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ULog.i(" release handler ");
    }

    /**
     * Constructor for the capture flow; leaves qualityListener null.
     */
    public IdCardTask(Callback callback, SuperActivity activity, String authType) {
        this.callback = callback;
        this.activity = activity;
        this.authType = authType;
        this.context = activity;
        gson = new Gson();
    }

    /**
     * Quality flow: upload with 100 (the front-card flow passes 80), then send the stored filename
     * to checkQuality. The upload starts on the caller's thread before the worker exists; the
     * worker only waits on the future. Upload failure and every exception post 99998, and only
     * while this call is still current.
     */
    public void uploadQualityImage(Bitmap bitmap) {

        // startTime is set when the method is called, not when the thread runs. Only the worker
        // whose call set it last may post.
        final long start = System.currentTimeMillis();
        startTime = start;
        stopQualityThread();
        if (qualityListener != null) {
            qualityListener.showLoading(true);
        }
        final Future<BaseResponse> qualityFuture = compressAndUpload(context, bitmap, 100);

        qualityThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    BaseResponse imgResponse = qualityFuture.get();
                    if (imgResponse.isSuccess()) {

                        // 90004 is posted as soon as the upload succeeds, before the quality check
                        // and before any startTime check, so even a superseded worker posts it.
                        sendResult(90004, imgResponse);

                        SendFileResponse fileResponse = gson.fromJson(imgResponse.toJson(), SendFileResponse.class);
                        QualityRequestBean bean = new QualityRequestBean();
                        bean.idcard_photo = (fileResponse.filename);
                        BaseResponse qualityResponse = ApiClient.INSTANCE.checkQuality(context, gson.toJson(bean));

                        ULog.i(qualityResponse.toJson());

                        // a newer request has started meanwhile
                        if (startTime != start) {
                            return;
                        }
                        // 90003 carries the checkQuality reply.
                        sendResult(90003, qualityResponse);
                    } else {
                        if (startTime != start) {
                            return;

                        }
                        sendResult(99998, imgResponse);


                    }
                } catch (ExecutionException e) {
                    // All three catch blocks behave alike: a fixed 900002 failure response under
                    // 99998, posted only if this call is still current.
                    e.printStackTrace();
                    if (startTime == start) {
                        sendResult(99998, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (startTime == start) {
                        sendResult(99998, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (startTime == start) {
                        sendResult(99998, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                    }
                }
            }
        });

        qualityThread.start();
    }


    /**
     * Runs the parent's handling first, then tells the quality listener the image is up.
     */
    @Override
    public void notifyStart() {
        super.notifyStart();
        if (qualityListener != null) {
            qualityListener.onImageUploaded();
        }
    }

    /**
     * Card failures go to callback.onResult, not onError, after hiding loading.
     */
    @Override
    public void notifyCardFailure(BaseResponse baseResponse) {
        callback.showLoading(false);
        callback.onResult(baseResponse);
    }

    /**
     * Interrupts and stops the previous quality worker; the reference is set to null only when
     * stop returns.
     */
    public void stopQualityThread() {
        try {
            if (qualityThread != null) {
                qualityThread.interrupt();
                qualityThread.stop();
                qualityThread = null;
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyQualityError(BaseResponse e) {
        super.notifyQualityError(e);
        if (qualityListener != null) {
            qualityListener.onError(e);
            qualityListener.showLoading(false);
        }
    }

    /**
     * Only successful responses are parsed into QualityResponse; failures go to onQualityFailure
     * unparsed. Both paths are skipped when no listener is set.
     */
    @Override
    public void notifyQualityResult(BaseResponse baseResponse) {
        super.notifyQualityResult(baseResponse);
        if (baseResponse.isSuccess()) {
            QualityResponse result = gson.fromJson(baseResponse.toJson(), QualityResponse.class);
            if (qualityListener != null) {
                qualityListener.onQualityResult(result);
            }
        } else {
            if (qualityListener != null) {
                qualityListener.onQualityFailure(baseResponse);
            }
        }
    }


    /**
     * The finally nulls uploadThread even when stop throws, so a new worker can always be
     * assigned.
     */
    public void stopUploadThread() {
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread.stop();
                uploadThread = null;
            }
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            uploadThread = null;
        }
    }


    /**
     * Fire-and-forget thread that sends the device model as config_key; its 90005 post has no
     * startTime check, so it is posted even after a newer upload call.
     */
    public void requestDeviceConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                params.put("config_key", Build.MODEL);
                params.put("auth_key", AuthBuilder.AUTH_KEY);

                DeviceUtil.INSTANCE.putParams(params,activity);

                String json = new Gson().toJson(params);
                BaseResponse response = ApiClient.INSTANCE.getDeviceConfig(activity, json);
                sendResult(90005, response);
            }
        }).start();
    }

    /**
     * Like requestDeviceConfig, but sends the model under model plus OCR_LEVEL as a string,
     * posting 90006.
     */
    public void requestDeviceModel(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<>();
                params.put("model", Build.MODEL);
                params.put("auth_key", AuthBuilder.AUTH_KEY);
                params.put("level", String.valueOf(AuthBuilder.OCR_LEVEL));

                DeviceUtil.INSTANCE.putParams(params,activity);

                String json = new Gson().toJson(params);
                BaseResponse response = ApiClient.INSTANCE.getDeviceModel(activity, json);
                sendResult(90006, response);
            }
        }).start();
    }



    /**
     * Device-config replies reach the activity through onFrontResult.
     */
    @Override
    public void notifyDeviceConfig(BaseResponse response) {
        super.notifyDeviceConfig(response);
        callback.onFrontResult(response);
    }

    /**
     * Device-model replies reach the activity through onQualityResult.
     */
    @Override
    public void notifyDeviceModel(BaseResponse response) {
        super.notifyDeviceModel(response);
        callback.onQualityResult(response);
    }

    /**
     * Unlike the front flow, this uses uploadBitmap, does not stop an earlier worker, and sets
     * startTime only after both uploads have started. It writes into the existing idResponse, so a
     * successful front upload must come first; otherwise the resulting exception is reported as
     * 99999.
     */
    public void uploadBackCard(Bitmap backCardBitmap, Bitmap backCardCallBackBitmap) {
        callback.showLoading(true);

        activity.saveImage(backCardBitmap,"sdk_url_backcard");

        final Future<BaseResponse> cardFuture;
        final Future<BaseResponse> callBackFuture;
        cardFuture = uploadBitmap(activity, backCardBitmap);

        callBackFuture = uploadBitmap(activity, backCardCallBackBitmap);
        final long start = System.currentTimeMillis();
        startTime = start;
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    // Waits on the card image first, then the second image; both must succeed
                    // before any OCR request is sent.
                    BaseResponse cardResponse = cardFuture.get();

                    BaseResponse callBackCardResponse =  callBackFuture.get();

                    // Each failed upload is posted on its own, so two failures give two 99999
                    // posts.
                    if (!cardResponse.isSuccess() || !callBackCardResponse.isSuccess()) {
                        if (start != startTime) {
                            return;
                        }
                        if (!cardResponse.isSuccess()) {

                            sendResult(99999, cardResponse);
                        }

                        if (!callBackCardResponse.isSuccess()) {
                            sendResult(99999, callBackCardResponse);
                        }

                        return;
                    }


                    BaseResponse httpResponse;

                    SendFileResponse response1 = gson.fromJson(cardResponse.toJson(), SendFileResponse.class);
                    SendFileResponse response2 = gson.fromJson(callBackCardResponse.toJson(), SendFileResponse.class);

                    // idcardsingleocr uses the single-side request with side_card back and no
                    // type_order; every other authType goes through postBackCard.
                    if ("idcardsingleocr".equals(authType)){

                        IDSingleBean bean = new IDSingleBean();
                        bean.photo_card = response1.filename;
                        bean.side_card = "back";


                        bean.idcard_back_original_photo = response2.filename;
                        bean.oid_authorder = AuthBuilder.OID_AUTH_ORDER;
                        bean.user_id = AuthBuilder.USER_ID;
                        String bean_new = new Gson().toJson(bean);
                        httpResponse = ApiClient.INSTANCE.postIdCardSingleOcr(activity, bean_new);

                    }else {
                        IDBean bean = new IDBean();

                        bean.user_id = AuthBuilder.USER_ID;
                        bean.back_card = (response1.filename);
                        bean.idcard_back_original_photo = (response2.filename);

                        bean.token = activity.token;
                        bean.oid_authorder = AuthBuilder.OID_AUTH_ORDER;

                        // Maps authType to type_order: auth 1008, single_auth 1007, auth_simple
                        // 1012, recognize 1022; any other value leaves type_order unassigned here.
                        if ("auth".equals(authType)) {
                            bean.type_order = "1008";
                        } else if ("single_auth".equals(authType)) {
                            bean.type_order = "1007";
                        } else   if ("auth_simple".equals(authType)) {
                            bean.type_order = "1012";
                        } else   if ("recognize".equals(authType)) {
                            bean.type_order = "1022";
                        }
                        String
                                bean_new = gson.toJson(bean);
                        httpResponse = ApiClient.INSTANCE.postBackCard(activity, bean_new, bean.type_order);
                    }


                    if (start != startTime) {
                        return;
                    }

                    // Only the back-side fields are copied into the shared response; the front
                    // fields from the earlier call stay as they were.
                    if (httpResponse.isSuccess()) {
                        IDResponse idResponse = gson.fromJson(httpResponse.toJson(), IDResponse.class);
                        IdCardTask.this.idResponse.branch_issued = idResponse.branch_issued;
                        IdCardTask.this.idResponse.start_card = idResponse.start_card;
                        IdCardTask.this.idResponse.url_backcard = idResponse.url_backcard;


                    }

                    // Every result except ret_code 700002 counts as a back attempt, failures
                    // included.
                    if (!"700002".equals(httpResponse.ret_code)) {
                        backCount++;
                    }

                    sendResult(90002, httpResponse);

                }catch (ExecutionException e) {
                    // These catch branches post without checking startTime, so a superseded back
                    // worker that fails still reports.
                    e.printStackTrace();

                    sendResult(99999, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                } catch (InterruptedException e) {
                    e.printStackTrace();

                    sendResult(99999, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                } catch (Exception e) {
                    e.printStackTrace();

                    sendResult(99999, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                }

            }
        }).start();


    }

    /**
     * Saves the front and portrait images, starts three uploads at 80, and stops any earlier front
     * worker before starting the new one. The worker waits on the front card, the portrait, then
     * the second front image; any failed upload posts per failed image and ends the flow.
     */
    public void uploadIdCardImages(Bitmap frontCardBitmap, final Bitmap frontCardCallBackBitmap,
                                   Bitmap photoBitmap) {
        callback.showLoading(true);
        activity.saveImage(frontCardBitmap,"sdk_url_frontcard");

        activity.saveImage(photoBitmap,"sdk_url_photoget");


        final Future<BaseResponse> frontCardFuture;
        final Future<BaseResponse> frontCardCallBackFuture;

        final Future<BaseResponse> photoFuture;

        frontCardFuture = compressAndUpload(activity, frontCardBitmap, 80);
        frontCardCallBackFuture = compressAndUpload(activity, frontCardCallBackBitmap, 80);
        photoFuture = compressAndUpload(activity, photoBitmap, 80);

        final long start = System.currentTimeMillis();
        startTime = start;
        try {
            stopUploadThread();
            uploadThread = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {



                        BaseResponse cardResponse = frontCardFuture.get();
                        BaseResponse photoResponse = photoFuture.get();
                        BaseResponse cardCallBackResponse = frontCardCallBackFuture.get();
                        if (!cardResponse.isSuccess() || !photoResponse.isSuccess() || !cardCallBackResponse.isSuccess()) {
                            if (start != startTime) {
                                return;
                            }
                            if (!cardResponse.isSuccess()) {

                                sendResult(99999, cardResponse);
                            }
                            if (!photoResponse.isSuccess()) {

                                sendResult(99999, photoResponse);
                            }
                            if (!cardCallBackResponse.isSuccess()) {
                                sendResult(99999, cardCallBackResponse);
                            }
                            return;
                        }

                        BaseResponse httpResponse;
                        SendFileResponse response1 = gson.fromJson(cardResponse.toJson(), SendFileResponse.class);
                        SendFileResponse response2 = gson.fromJson(photoResponse.toJson(), SendFileResponse.class);
                        SendFileResponse response3 = gson.fromJson(cardCallBackResponse.toJson(), SendFileResponse.class);

                        ULog.i(TAG,"post client");


                        // idcardsingleocr sends only the images, side front and the order ids;
                        // other types send the full IDBean with notify URL, bank card, extra info
                        // and the type_order mapped below.
                        if ("idcardsingleocr".equals(authType)){
                            IDSingleBean bean = new IDSingleBean();
                            bean.photo_get = (response2.filename);
                            bean.photo_card = response1.filename;
                            bean.side_card = "front";

                            bean.idcard_front_original_photo = response3.filename;
                            bean.no_order = AuthBuilder.OUT_ORDER_ID;
                            bean.oid_authorder = AuthBuilder.OID_AUTH_ORDER;
                            String bean_new = new Gson().toJson(bean);
                            httpResponse = ApiClient.INSTANCE.postIdCardSingleOcr(activity, bean_new);

                        }else {
                            IDBean bean = new IDBean();
                            bean.user_id = AuthBuilder.USER_ID;
                            bean.front_card = response1.filename;
                            bean.photo_get = (response2.filename);
                            bean.idcard_front_original_photo = response3.filename;
                            bean.url_notify = AuthBuilder.URL_NOTIFY;
                            bean.token = activity.token;
                            bean.bankcard_no = AuthBuilder.BANKCARD_NO;
                            bean.info_ext = AuthBuilder.INFO_EXT;
                            bean.mobile_auth = AuthBuilder.MOBILE_AUTH;
                            bean.info_order = AuthBuilder.INFO_ORDER;
                            bean.oid_authorder = AuthBuilder.OID_AUTH_ORDER;
                            bean.no_order = AuthBuilder.OUT_ORDER_ID;
                            if ("auth".equals(authType)) {
                                bean.type_order = "1008";
                            } else if ("single_auth".equals(authType)) {
                                bean.type_order = "1007";
                            } else   if ("auth_simple".equals(authType)) {
                                bean.type_order = "1012";
                            } else   if ("recognize".equals(authType)) {
                                bean.type_order = "1022";
                            }

                            String bean_new = gson.toJson(bean);
                            httpResponse = ApiClient.INSTANCE.postFrontCard(activity, bean_new, bean.type_order);
                        }
                        if (start != startTime) {
                            return;
                        }

                        // Only the first successful front result is kept: once idResponse exists,
                        // later successes still post 90001 but leave it, the token and the
                        // AuthBuilder fields unchanged.
                        if (httpResponse.isSuccess() && idResponse == null) {
                            idResponse = gson.fromJson(httpResponse.toJson(), IDResponse.class);
                            // The token stored on the activity is the one uploadBackCard later
                            // sends as bean.token.
                            activity.token = idResponse.token;
                            // auth_simple keeps the caller's OID_AUTH_ORDER; every other type
                            // takes the one from the server.
                            if (!"auth_simple".equals(authType))
                            AuthBuilder.OID_AUTH_ORDER = idResponse.oid_authorder;
                            AuthBuilder.ID_NO = idResponse.id_no;
                            AuthBuilder.ID_NAME = idResponse.id_name;
                        }

                        // Every result except ret_code 700002 counts as a front attempt, failures
                        // included.
                        if (!"700002".equals(httpResponse.ret_code)) {
                            frontCount++;
                        }
                        sendResult(90001, httpResponse);

                    } catch (ExecutionException e) {
                        // Exceptions post a fixed 900002 failure under 99999, but only while this
                        // call is still current.
                        e.printStackTrace();
                        if (start == startTime) {
                            sendResult(99999, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        if (start == startTime) {
                            sendResult(99999, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (start == startTime) {
                            sendResult(99999, new BaseResponse("{\"ret_code\":\"900002\",\"ret_msg\":\"\u7f51\u7edc\u5f02\u5e38\uff0c\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\"}"));
                        }
                    }
                }
            });
            uploadThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Reads idResponse, so it needs a successful front upload. auth shows the confirm screen when
     * SHOW_CONFIRM is set, else copies name and number into AuthBuilder and moves on; single_auth
     * also confirms when no ID_NO is known yet, tagging the response mode. auth_simple and unknown
     * types do nothing here.
     */
    public void submitIdCard() {
        ULog.i(TAG, "AuthBuilder.SHOW_CONFIRM  " + AuthBuilder.SHOW_CONFIRM);
        if ("auth".equals(authType)) {
            if (AuthBuilder.SHOW_CONFIRM) {
                activity.showConfirm(idResponse);
            } else {
                AuthBuilder.ID_NAME = idResponse.id_name;
                AuthBuilder.ID_NO = idResponse.id_no;
                activity.nextStep("auth");
            }
        } else if ("single_auth".equals(authType)){
            if (TextUtils.isEmpty(AuthBuilder.ID_NO) || AuthBuilder.SHOW_CONFIRM) {
                idResponse.mode = "single_auth";
                activity.showConfirm(idResponse);
            } else {
                AuthBuilder.ID_NAME = idResponse.id_name;
                AuthBuilder.ID_NO = idResponse.id_no;
                activity.nextStep("single_auth");
            }
        }else if ("recognize".equals(authType) || "idcardsingleocr".equals(authType)){

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            activity.finishWithResult(gson.toJson(idResponse));
        }
    }


    /**
     * In this class onFrontResult receives device-config replies and onQualityResult device-model
     * replies; onBackResult, onError and onResult are fed by notifyBackResult, notifyFailure and
     * notifyCardFailure.
     */
    public interface Callback {
        void onFrontResult(BaseResponse response);

        void onBackResult(BaseResponse response);

        void onQualityResult(BaseResponse response);

        void onError(BaseResponse response);

        void onResult(BaseResponse response);

        void showLoading(boolean isShow);
    }

    /**
     * Constructor for the quality flow: leaves callback, activity and authType null;
     * uploadQualityImage and the quality notifications use only context and the listener.
     */
    public IdCardTask(Context context, QualityListener qualityListener) {
        this.qualityListener = qualityListener;
        this.context = context;
        gson = new Gson();
    }


    /**
     * Back results hide loading and go straight to onBackResult; success is judged by the
     * receiver.
     */
    @Override
    public void notifyBackResult(BaseResponse baseResponse) {
        callback.showLoading(false);
        callback.onBackResult(baseResponse);
    }

    @Override
    public void notifyFailure(BaseResponse baseResponse) {
        callback.showLoading(false);
        callback.onError(baseResponse);
    }

    /**
     * Lets outside code invalidate or reset the guard shared by all upload workers.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Back attempts so far, excluding replies with ret_code 700002.
     */
    public int getBackCount() {
        return backCount;
    }
}
