/*
 * Runs one remote vehicle command at a time over an OkHttp WebSocket. startCommand records the
 * callback, serializes the vehicle id and command tag to JSON, opens the socket and arms a
 * 300-second timeout. Every successful open sends that JSON, but only the first one triggers
 * onSuccess. While a command is pending, a close or failure reopens the socket after 100 ms. The
 * first server message ends the command as busy or result; a parse error, an open failure or the
 * timeout ends it as an error, and each ending clears inProgress, fires one callback and stops the
 * timers and socket.
 */
package com.alronor.android.lease.rider.ui.vehicle.operation;

import android.annotation.SuppressLint;

import com.company.android.library.util.LogUtils;
import com.alronor.android.lease.rider.common.AppConsts;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

/**
 * WebSocket电车指令管理
 */
public class VehicleWsClient
{
    /**
     * 回调
     */
    public interface Callback
    {

        /**
         * 指令发送成功
         */
        void onSuccess();

        /**
         * 发生异常
         *
         * @param ex 异常
         */
        void onError(Exception ex);

        /**
         * 电车指令结果
         *
         * @param msg        结果信息
         * @param resultCode 结果码
         */
        void onResult(String msg, int resultCode);

        /**
         * 电车被占用，指令失败
         *
         * @param msg        结果信息
         * @param resultCode 结果码(1:被占用)
         */
        void onBusy(String msg, int resultCode);
    }


    /**
     * The socket currently in use; replaced on each open and set to null by closeSocket.
     */
    public WebSocket socket;
    /**
     * JSON built once per command with keys vehicleId and vehicleLockTag, and resent on every
     * reopen.
     */
    public String payload;
    public Disposable timeoutTimer;
    public Disposable reconnectTimer;
    /**
     * True from startCommand until a dispatch method or stop runs; volatile because handleMessage,
     * scheduleReconnect and the timeout read it without a lock from OkHttp and timer threads.
     */
    public volatile boolean inProgress = false;
    /**
     * Reset for each command and set by dispatchSuccess, so reopening after a drop does not call
     * onSuccess again.
     */
    private boolean successDispatched = false;
    public Callback callback;
    public Gson gson = new Gson();

    /**
     * 开始一次请求
     *
     * @return true开始成功 false已在请求中或参数序列化失败
     */
    @SuppressLint("CheckResult")
    public boolean startCommand(String vehicleId, String cmdType, Callback callback)
    {
        // 请求已经开始
        if (inProgress) {
            return false;
        }

        inProgress = true;
        successDispatched = false;
        this.callback = callback;

        try {
            HashMap hashMap = new HashMap();
            hashMap.put("vehicleId", vehicleId);
            hashMap.put("vehicleLockTag", cmdType);
            payload = gson.toJson(hashMap);
        } catch (Exception e) {
            // On failure the method returns before any socket or timer is created.
            return false;
        }


        // 打开WebSocket
        LogUtils.log("开始连接WebSocket");
        // The first successful open reports success through onSuccess. Later reopens only resend the payload.
        openSocket(false);

        // 启动定时任务
        Observable
                .timer(300, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> {
                    // Disposing the previous timer keeps at most one timeout per client.
                    if (timeoutTimer != null) {
                        timeoutTimer.dispose();
                    }
                    VehicleWsClient.this.timeoutTimer = disposable;
                })
                .subscribe(aLong -> {
                    // A timer that fires after the command has already ended does nothing.
                    if (!inProgress) {
                        return;
                    }
                    dispatchError(new TimeoutException("超时"));
                });

        return true;
    }


    /**
     * 停止webSocket
     */
    public synchronized void stop()
    {
        // Clearing inProgress before closing makes the close callback's scheduleReconnect a no-op
        // and makes handleMessage drop any frame still arriving.
        inProgress = false;
        cancelTimers();
        closeSocket();
    }

    @SuppressLint("CheckResult")
    public final void scheduleReconnect()
    {
        // 请求中才需要重连
        if (!inProgress) {
            return;
        }

        // 一定时间后重连
        Observable.timer(100, TimeUnit.MILLISECONDS, Schedulers.single())
                .doOnSubscribe(disposable -> {
                    // 防止创建两个订阅关系
                    if (reconnectTimer != null) {
                        reconnectTimer.dispose();
                    }
                    VehicleWsClient.this.reconnectTimer = disposable;
                })
                .subscribe(aLong -> {
                    LogUtils.log("重新连接服务器");
                    // openSocket(true) closes any old socket first, then opens a new one whose
                    // onOpen resends the payload.
                    openSocket(true);
                });
    }

    /**
     * 发送成功
     */
    public final synchronized void dispatchSuccess()
    {
        // Even with three opens in one command, the flag lets only the first produce onSuccess.
        if (!inProgress || successDispatched) {
            return;
        }

        successDispatched = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public final synchronized void dispatchError(Exception e)
    {
        if (!inProgress) {
            return;
        }

        // 发生异常，请求结束
        inProgress = false;
        // inProgress is cleared before the callback so a racing message or timer cannot dispatch a
        // second outcome; finally makes the cleanup happen even if the callback throws.
        try {
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            stop();
        }
    }

    public final synchronized void dispatchResult(String msg, int code)
    {
        if (!inProgress) {
            return;
        }

        // Same single-outcome rule as dispatchError: clear the flag, notify, then stop.
        inProgress = false;
        try {
            if (callback != null) {
                callback.onResult(msg, code);
            }
        } finally {
            stop();
        }
    }

    public final synchronized void dispatchBusy(String msg, int code)
    {
        if (!inProgress) {
            return;
        }

        // Same single-outcome rule, for the busy outcome.
        inProgress = false;
        try {
            if (callback != null) {
                callback.onBusy(msg, code);
            }
        } finally {
            stop();
        }
    }

    public final void openSocket(boolean reconnect)
    {
        try {
            // Each open builds a new client with 60-second read, write and connect timeouts.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder().url(AppConsts.websocketUrl).build();
            // Closing the old socket first keeps at most one socket referenced by this client.
            closeSocket();
            // The listener carries the reconnect flag. Success is dispatched only for the first
            // open that succeeds.
            socket = httpClient.newWebSocket(request, new OnWebSocketListener(reconnect));
            // ExecutorService.shutdown refuses new tasks but lets tasks already submitted run, so
            // this single-use client's thread pool can wind down once the connect has been handed
            // to it.
            httpClient.dispatcher().executorService().shutdown();
        } catch (Exception e) {
            // A failure while building the client or request, such as an invalid websocketUrl,
            // ends the command as an error.
            dispatchError(new Exception(e.getMessage()));
        }
    }

    public final void closeSocket()
    {
        // 关闭WebSocket
        if (socket != null) {
            // 1000 is the WebSocket standard's normal-closure status code.
            socket.close(1000, "normal close");
            socket = null;
            LogUtils.log("正在关闭WebSocket");
        }
    }

    /**
     * Only the first message of a command counts, because every dispatch clears inProgress; for
     * example {"msg":"x","redisLockStatus":1} gives onBusy with code 1, and {"msg":"ok"} gives
     * onResult with code 0.
     */
    public final void handleMessage(String text)
    {
        if (!inProgress) {
            return;
        }

        try {
            JSONObject object = new JSONObject(text);
            String msg = object.optString("msg");
            int resultCode = object.optInt("redisLockStatus", 0);
            if (resultCode == 1) {
                dispatchBusy(msg, resultCode);
                return;
            }

            dispatchResult(msg, resultCode);
        } catch (Exception e) {
            // Text that is not a JSON object ends the command as an error with a fixed message
            // instead of the parser's.
            dispatchError(new Exception("JSON解析异常"));
        }
    }

    public final void cancelTimers()
    {
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
            timeoutTimer = null;
            LogUtils.log("清空定时任务");
        }

        if (reconnectTimer != null) {
            reconnectTimer.dispose();
            reconnectTimer = null;
            LogUtils.log("清空重试任务");
        }
    }

    public class OnWebSocketListener extends WebSocketListener
    {
        public boolean reconnect;

        public OnWebSocketListener(boolean reconnect)
        {
            this.reconnect = reconnect;
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason)
        {
            LogUtils.logFormat("onClosed:  code=%d,msg=%s", code, reason);
            super.onClosed(webSocket, code, reason);
            // Whichever side closed the socket, a reconnect is scheduled only while a command is
            // still pending.
            scheduleReconnect();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason)
        {
            LogUtils.logFormat("onClosing: code=%d,msg=%s", code, reason);
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response)
        {
            LogUtils.log("onFailure: " + t.getMessage());
            super.onFailure(webSocket, t, response);
            // A failed connect or a dropped connection retries the same way as a close.
            scheduleReconnect();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text)
        {
            LogUtils.logFormat("接收: %s", text);
            super.onMessage(webSocket, text);
            handleMessage(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes)
        {
            super.onMessage(webSocket, bytes);
            // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
            onMessage(webSocket, bytes.string(Charset.forName("utf-8")));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response)
        {
            LogUtils.log("WebSocket连接成功");
            super.onOpen(webSocket, response);
            // The payload goes out on every open, so each reconnect repeats the command request to
            // the server.
            webSocket.send(payload);
            LogUtils.logFormat("发送: %s", payload);

            if (!successDispatched) {
                dispatchSuccess();
            }
        }
    }
}
