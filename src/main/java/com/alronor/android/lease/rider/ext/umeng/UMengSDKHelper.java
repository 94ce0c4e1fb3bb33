/*
 * Wraps the Umeng SDK as one lazily created shared helper. init configures the SDK and creates a
 * Handler on the main looper. register depends on the context and handler stored there, so init
 * must run first. register saves the push device token under "push_device_token", where
 * WeexUtils.buildParams reads it. It also moves each custom push message onto the main thread and
 * into showNotification. showNotification parses the message JSON, shows a notification that opens
 * MessageDetailActivity, and posts RxBus code 20006.
 */
package com.alronor.android.lease.rider.ext.umeng;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.library.model.NotificationMessage;
import com.company.android.library.util.LogUtils;
import com.company.android.library.util.NotificationUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.message.detail.MessageDetailActivity;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UMengSDKHelper {

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so other threads
     * see a fully built object.
     */
    public static volatile UMengSDKHelper instance;
    public Context context;
    public Handler handler;

    public static UMengSDKHelper getInstance() {
        if (instance == null) {
            synchronized (UMengSDKHelper.class) {
                if (instance == null) {
                    instance = new UMengSDKHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String umengAppKey, boolean logEnabled) {
        this.context = context;
        this.handler = new Handler(this.context.getMainLooper());
        // 初始化SDK
        UMConfigure.init(this.context, UMConfigure.DEVICE_TYPE_PHONE, umengAppKey);
        // 日志开关
        UMConfigure.setLogEnabled(logEnabled);
        // 加密开关
        UMConfigure.setEncryptEnabled(!logEnabled);
    }

    public void register() {
        PushAgent pushAgent = PushAgent.getInstance(this.context);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.debug("deviceToken: " + deviceToken);
                SharedPreferencesUtils.putString("push_device_token", deviceToken);
            }

            @Override
            public void onFailure(String s1, String s2) {
                LogUtils.debug("umeng pushAgent register failed: s1=" + s1 + ";s2=" + s2);
            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage message) {
                // The handler posts the work onto the main looper set in init, so notifications
                // are built on the main thread.
                UMengSDKHelper.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String customMessage = message.custom;
                        LogUtils.debug(customMessage);
                        showNotification(context, customMessage);
                    }
                });
            }
        });
    }

    /**
     * 根据内容显示通知栏
     */
    public final void showNotification(Context context, String content) {
        Gson gson = new Gson();
        // Content must be a JSON object matching NotificationMessage. Gson yields null for empty
        // content, and the field accesses below need a non-null message.
        NotificationMessage message = gson.fromJson(content, NotificationMessage.class);
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // NEW_TASK is required to start an activity from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_id", message.messageId);
        // The request code is the hash of the id's text, so different messages usually get
        // separate PendingIntents. For id 42 it is "42".hashCode() = 52·31+50 = 1662. A repeat id
        // reuses the slot, and FLAG_UPDATE_CURRENT refreshes its extras.
        message.pendingIntent = PendingIntent.getActivity(context, String.valueOf(message.messageId).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        message.largeIcon = R.drawable.notification_large_icon;
        message.smallIcon = R.drawable.notification_small_icon;
        NotificationUtils.showNotification(context, message);
        // Posted after every shown notification with an empty payload.
        RxBus.getDefault().post(20006, "");
    }

}
