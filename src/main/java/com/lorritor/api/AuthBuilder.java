/*
 * Starts a face check against the SDK's server and routes the answers back to the caller. The
 * constructor writes the order, key, signature and callback URL into static fields, so a later
 * builder overwrites them and every screen shares them. faceAuth reads those statics on a worker
 * thread and hands the parsed answer to the static call listener on the main looper.
 */
package com.lorritor.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.util.Constants;
import com.lorritor.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the face check: holds the order and its signature, and the settings the SDK's tasks
 * read. Every request carries the caller's key; the SDK's server decides on it.
 */
public class AuthBuilder {

    public interface OnResultListener {
        void onResult(String json);
    }

    /**
     * Gets faceAuth's answer with the order id, and also the screens' final result from
     * SuperActivity.finishWithResult.
     */
    public interface OnResultCallListener {
        void onResultCall(String agentOrderId, JSONObject json);
    }

    public static String AUTH_KEY;
    public static int OCR_LEVEL;
    public static String OID_AUTH_ORDER;
    public static String USER_ID;
    public static String OUT_ORDER_ID;
    public static String URL_NOTIFY;
    public static String BANKCARD_NO;
    public static String INFO_EXT;
    public static String MOBILE_AUTH;
    public static String INFO_ORDER;
    public static String ID_NO;
    public static String ID_NAME;
    public static boolean SHOW_CONFIRM;
    public static String SIGN;
    public static String SIGN_TIME;
    public static OnResultListener mResultListener;
    public static OnResultCallListener mCallListener;

    private boolean openLocalAlbum;

    public AuthBuilder(String partnerOrderId, String pubKey, String sign, String signTime, String callbackUrl,
                       OnResultCallListener listener) {
        OUT_ORDER_ID = partnerOrderId;
        AUTH_KEY = pubKey;
        SIGN = sign;
        SIGN_TIME = signTime;
        URL_NOTIFY = callbackUrl;
        mCallListener = listener;
    }

    public void isOpenLocalAlbum(boolean open) {
        this.openLocalAlbum = open;
    }

    /**
     * Starts the face check: asks the SDK's server for the order's check settings, and hands its
     * answer (a refusal carries ret_code / ret_msg) to the listener on the main thread.
     */
    public void faceAuth(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer;
            try {
                JSONObject body = new JSONObject()
                        .put("partner_order_id", OUT_ORDER_ID)
                        .put("auth_key", AUTH_KEY)
                        .put("sign", SIGN)
                        .put("sign_time", SIGN_TIME)
                        .put("url_notify", URL_NOTIFY)
                        .put("open_album", openLocalAlbum);
                // Network or parse failures throw out of here into the catch below, so the
                // listener still gets an answer.
                answer = new JSONObject(DeviceUtil.INSTANCE.createRequest(context, body.toString(),
                        Constants.TRANSCODE_QUERY_CONFIG, Constants.QUERY_CONFIG).post().toJson());
            } catch (Exception e) {
                answer = new JSONObject();
                try {
                    // A failure is shaped like a refusal; String.valueOf turns a null message into
                    // the text "null".
                    answer.put("ret_code", "999999").put("ret_msg", String.valueOf(e.getMessage()));
                } catch (JSONException ignored) {
                }
            }
            // answer is assigned on two paths, so it isn't effectively final; the lambda needs
            // this final copy.
            JSONObject result = answer;
            main.post(() -> {
                // The listener is read when the post runs, so one set or cleared in the meantime
                // is the one that counts.
                if (mCallListener != null) {
                    mCallListener.onResultCall(OUT_ORDER_ID, result);
                }
            });
        }).start();
    }
}
