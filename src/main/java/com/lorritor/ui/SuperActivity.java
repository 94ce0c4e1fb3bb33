package com.lorritor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.IDResponse;
import com.lorritor.util.ULog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Base of the SDK's screens: the session token, the captured images, and the hand-back of results. */
public class SuperActivity extends Activity {
    public String token;
    public Map<String, byte[]> imageCache = new HashMap<>();

    /** Keeps the image as JPEG bytes under the key the result is later built with. */
    public void saveImage(Bitmap bitmap, String key) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        imageCache.put(key, out.toByteArray());
    }

    /** Shows the recognised name and number; confirming takes them and goes on to the next step. */
    public void showConfirm(final IDResponse response) {
        new AlertDialog.Builder(this)
                .setMessage(response.id_name + "\n" + response.id_no)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    AuthBuilder.ID_NAME = response.id_name;
                    AuthBuilder.ID_NO = response.id_no;
                    nextStep(response.mode == null ? "auth" : response.mode);
                }).show();
    }

    /** The card step of the given mode is done: hands its outcome (mode, order, name, number) back. */
    public void nextStep(String mode) {
        try {
            finishWithResult(new JSONObject().put("mode", mode).put("oid_authorder", AuthBuilder.OID_AUTH_ORDER)
                    .put("id_name", AuthBuilder.ID_NAME).put("id_no", AuthBuilder.ID_NO).toString());
        } catch (Exception e) {
            ULog.e(e.toString());
        }
    }

    /** Hands the result to whichever AuthBuilder listeners are set, then closes the screen. */
    public void finishWithResult(String json) {
        try {
            if (AuthBuilder.mResultListener != null) {
                AuthBuilder.mResultListener.onResult(json);
            }
            if (AuthBuilder.mCallListener != null) {
                AuthBuilder.mCallListener.onResultCall(json, new JSONObject(json));
            }
        } catch (Exception e) {
            ULog.e(e.toString());
        }
        finish();
    }
}
