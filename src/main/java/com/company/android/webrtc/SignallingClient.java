/*
 * Runs a text-based signalling protocol for WebRTC peers over an OkHttp WebSocket. Socket
 * callbacks, joinRoom, sendToPeer and connect post their work to one worker HandlerThread, so the
 * connection state, the peer list and the socket field are changed in queue order on that thread.
 * The flow goes: connect, send HELLO with the client id, and on the server's HELLO become
 * registered and, if joinRoom is set, send ROOM. Room replies keep the peer list up to date, and
 * SDP or ICE JSON from peers is parsed and handed to the OnEventListener. A failure, or a close
 * with any code but 1000, leads to a delayed reconnect when autoReconnect is set.
 */
package com.company.android.webrtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

/**
 * WebSocket信令通道
 */
public class SignallingClient {

    /**
     * Current socket. connect sets it, and failure, close or release clear it; sendMessage sends
     * only while it is non-null and the state is REGISTERED.
     */
    public WebSocket webSocket;
    /**
     * Goes NEW to CONNECTED on open, then to REGISTERED on the server's HELLO, and to CLOSED on
     * failure or close; connect will not open a new socket while CONNECTED or REGISTERED.
     */
    public ServerConnectionState connectionState;
    public OnEventListener listener;
    /**
     * Runs every posted Runnable on the single signalling_client thread; release sets it to null,
     * after which postToWorker drops work without notice.
     */
    public Handler workHandler;
    public String serverUrl;
    public String peerId;
    public String clientId;
    public String roomName;
    public boolean autoReconnect;
    /**
     * When true, handleRegistered sends ROOM for roomName and sendToPeer wraps payloads in the
     * ROOM_PEER_MSG form; when false, payloads go to the server unchanged.
     */
    public boolean joinRoom;
    /**
     * Ids of the other peers in the room, replaced on each ROOM_OK and changed by joins and
     * leaves; getPeers returns this same list object.
     */
    public List<String> peers = new ArrayList<>();

    private SignallingClient(Builder builder) {
        serverUrl = builder.serverUrl;
        clientId = builder.clientId;
        roomName = builder.roomName;
        peerId = builder.peerId;
        joinRoom = builder.joinRoom;
        autoReconnect = builder.autoReconnect;

        connectionState = ServerConnectionState.NEW;

        // Each client starts its own looper thread, which only release stops.
        HandlerThread handlerThread = new HandlerThread("signalling_client");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * 回调函数
     */
    public interface OnEventListener {

        void onRegistered(String clientId);

        void onSessionReady(String peerId);

        void onOfferReceived(String peerId, String remoteSdp);

        void onAnswerReceived(String peerId, String remoteSdp);

        void onIceCandidateReceived(String peerId, String id, int label, String candidate);

        void onPeerLeft(String peerId);
    }

    /**
     * 服务器连接状态
     */
    public enum ServerConnectionState {
        /**
         * 初始化状态
         */
        NEW,
        /**
         * 已连接，但未注册
         */
        CONNECTED,
        /**
         * 已连接并已注册
         */
        REGISTERED,
        /**
         * 已断开或连接失败
         */
        CLOSED
    }

    /**
     * Defaults are peerId "default" with joinRoom and autoReconnect true; serverUrl, clientId and
     * roomName stay null unless set.
     */
    public static final class Builder {
        public Context context;
        public String serverUrl;
        public String clientId;
        public String roomName;
        public String peerId = "default";
        public boolean joinRoom = true;
        public boolean autoReconnect = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setRoomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder setPeerId(String peerId) {
            this.peerId = peerId;
            return this;
        }

        public Builder setServerUrl(String url) {
            serverUrl = url;
            return this;
        }

        public Builder setJoinRoom(boolean joinRoom) {
            this.joinRoom = joinRoom;
            return this;
        }

        public SignallingClient build() {
            return new SignallingClient(this);
        }
    }

    /**
     * WebSocket监听器
     */
    public class OnWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onOpen");

                    handleConnected(webSocket);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String message) {
            super.onMessage(webSocket, message);

            postToWorker(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onMessage: %s", message);

                    // Prefixes are tested top to bottom, so the exact "ROOM_OK " (no peers) is
                    // matched before the general ROOM_OK prefix, and text that matches no prefix
                    // is treated as a direct JSON signal from the configured peerId.
                    if ("HELLO".equals(message)) {
                        handleRegistered();
                    } else if ("SESSION_OK".equals(message)) {
                        handleSessionOk();
                    } else if ("ROOM_OK ".equals(message)) {
                        handleRoomOk(null);
                    } else if (message.startsWith("ROOM_OK ")) {
                        // Drops the 8-character "ROOM_OK " prefix and splits on spaces, so
                        // "ROOM_OK a b" gives the peers [a, b].
                        String[] others = message.substring(8).split(" ");
                        handleRoomOk(others);
                    } else if (message.startsWith("ROOM_PEER_JOINED ")) {
                        // 17 is the length of "ROOM_PEER_JOINED " including its trailing space, so
                        // "ROOM_PEER_JOINED p1" yields "p1"; the leave branch below uses 15 for
                        // "ROOM_PEER_LEFT " in the same way.
                        String peerId = message.substring(17);
                        handlePeerJoined(peerId);
                    } else if ((message.startsWith("ROOM_PEER_LEFT "))) {
                        String peerId = message.substring(15);
                        handlePeerLeft(peerId);
                    } else if (message.startsWith("ROOM_PEER_MSG ")) {
                        // The sender id ends one character before the first brace, where the
                        // separating space sits. For "ROOM_PEER_MSG abc {...}" the brace is at
                        // index 18, so substring(14, 17) is "abc" and the JSON starts at 18. With
                        // no brace the whole rest is taken as the id and the payload is empty,
                        // which parseSignal then fails to parse and only logs.
                        int start = message.indexOf("{");
                        String fromPeerId = start == -1 ? message.substring(14) : message.substring(14, start - 1);
                        String msg = start == -1 ? "" : message.substring(start);

                        handleSignal(fromPeerId, msg);
                    } else if (message.startsWith("ERROR")) {
                        logMessage(message);
                    } else {
                        parseSignal(peerId, message);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("接收: ByteString");
                    // Decodes the binary frame as UTF-8 and reuses the text handler, which queues
                    // the parsing as another task on the worker.
                    onMessage(webSocket, bytes.string(Charset.forName("utf-8")));
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
            super.onFailure(webSocket, t, response);

            postToWorker(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onFailure: " + t.getMessage());

                    logMessage("服务器连接失败");

                    // Clearing the socket makes sendMessage refuse to send until a new connection
                    // registers.
                    connectionState = ServerConnectionState.CLOSED;
                    SignallingClient.this.webSocket = null;
                    reconnect();
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            super.onClosing(webSocket, code, reason);
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onClosing: %d,%s", code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            super.onClosed(webSocket, code, reason);
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onClosed: %d,%s", code, reason);

                    logMessage("服务器断开");

                    connectionState = ServerConnectionState.CLOSED;
                    SignallingClient.this.webSocket = null;

                    // 1000 is the WebSocket normal-closure code, which release sends, so a
                    // deliberate close does not reconnect while any other code does.
                    if (1000 != code) {
                        reconnect();
                    }
                }
            });
        }
    }

    public final void logMessage(String msg) {
        Logger.logDebug(msg);
        WebRtcRoutes.postWebRtcEvent(msg);
    }

    public boolean isRegistered() {
        return connectionState == ServerConnectionState.REGISTERED;
    }

    /**
     * 连接信令服务器
     */
    public synchronized void connect() {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                // Only the NEW and CLOSED states get past this check.
                if (connectionState != ServerConnectionState.CONNECTED && connectionState != ServerConnectionState.REGISTERED) {
                    try {
                        // Each attempt builds a fresh OkHttpClient with 10-second connect, read
                        // and write timeouts.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .readTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(10, TimeUnit.SECONDS)
                                .connectTimeout(10, TimeUnit.SECONDS)
                                .build();
                        Request request = new Request.Builder()
                                .url(serverUrl).build();
                        Logger.logDebug("开始连接WebSocket：%s", serverUrl);
                        // The state stays NEW until onOpen reports the connection.
                        connectionState = ServerConnectionState.NEW;
                        webSocket = client.newWebSocket(request, new OnWebSocketListener());
                        client.dispatcher().executorService().shutdown();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage());
                    }
                } else {
                    Logger.logDebug("不能重复连接");
                }
            }
        });
    }

    /**
     * 释放
     */
    public void release() {
        if (webSocket != null) {
            // Closing with code 1000 makes onClosed skip the reconnect.
            webSocket.close(1000, null);
            webSocket = null;

            Logger.logDebug("Release mServerClient done");
        }

        if (workHandler != null) {
            // Pending tasks are dropped and the looper quits; because the handler is then null,
            // later socket callbacks are discarded by postToWorker.
            workHandler.removeCallbacksAndMessages(null);
            workHandler.getLooper().quit();
            workHandler = null;

            Logger.logDebug("Release mWorkHandler done");
        }

        listener = null;

        Logger.logDebug("Release SignallingClient done");
    }

    /**
     * 注册回调函数
     */
    public void setListener(OnEventListener listener) {
        this.listener = listener;
    }

    public List<String> getPeers() {
        return peers;
    }

    /**
     * 加入房间
     */
    public void joinRoom(final String room) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                roomName = room;
                Logger.logDebug("ROOM " + roomName);
                sendMessage("ROOM " + roomName);
            }
        });
    }

    /**
     * 发送P2P消息
     * @param to 对方ID
     * @param sdp SDP信息
     */
    public void sendToPeer(final String to, String sdp) {
        final String message = sdp;
        postToWorker(new Runnable() {
            @Override
            public void run() {
                // In room mode the payload is prefixed with ROOM_PEER_MSG and the target id, the
                // same form that onMessage splits into id and JSON on receipt.
                String actual = joinRoom ? String.format("%s %s %s", "ROOM_PEER_MSG ", to, message) : message;
                sendMessage(actual);

                Logger.logDebug("发送给玩家%s：%s", to, actual);
            }
        });
    }

    /**
     * WebSocket连接成功
     */
    public final void handleConnected(WebSocket webSocket) {
        connectionState = ServerConnectionState.CONNECTED;

        logMessage("服务器连接成功");

        if (webSocket != null) {
            // Uses the socket passed in by onOpen rather than the field, and announces the client
            // id; the server's HELLO reply then triggers handleRegistered.
            webSocket.send("HELLO " + clientId);

            Logger.logDebug("HELLO " + clientId);
        }
    }

    /**
     * 客户端注册成功
     */
    public final void handleRegistered() {
        connectionState = ServerConnectionState.REGISTERED;
        if (listener != null) {
            listener.onRegistered(peerId);
        }

        logMessage("服务器注册成功");

        // 加入房间
        if (joinRoom && roomName != null && roomName.length() > 0) {
            joinRoom(roomName);
        }
    }

    /**
     * 会话就绪
     */
    public final void handleSessionOk() {
        if (listener != null) {
            listener.onSessionReady(peerId);
        }
    }

    public final void handleRoomOk(String[] others) {
        // The list is rebuilt from each ROOM_OK, so a reply with no ids leaves it empty.
        peers.clear();
        if (others == null || others.length == 0) {
            logMessage("创建房间成功，等待玩家加入");
        } else {
            logMessage("加入房间成功");
            // The list was cleared above, so it holds only the ids from this ROOM_OK.
            peers.addAll(Arrays.asList(others));
        }
    }

    /**
     * 玩家加入房间
     * @param peerId 玩家ID
     */
    public final void handlePeerJoined(String peerId) {
        logMessage("有玩家" + peerId + "加入到房间");

        // A repeated join for the same id keeps a single entry.
        if (!peers.contains(peerId)) {
            peers.add(peerId);
        }
    }

    /**
     * 玩家离开房间
     * @param peerId 玩家ID
     */
    public final void handlePeerLeft(String peerId) {
        logMessage("有玩家" + peerId + "已离开房间");

        // Removes the first matching id; an unknown id leaves the list unchanged, but the listener
        // is still told.
        peers.remove(peerId);
        if (listener != null) {
            listener.onPeerLeft(peerId);
        }
    }

    /**
     * 解析P2P消息
     * @param peerId 玩家ID
     * @param message 消息
     */
    public final void handleSignal(final String peerId, final String message) {
        parseSignal(peerId, message);
    }

    /**
     * 解析SDP或ICE信息并通知回调
     */
    public final void parseSignal(String peerId, String message) {
        try {
            // Only objects with an "sdp" or "ice" key lead to a callback. Any other JSON, or text
            // that is not JSON, produces none, and parse errors are only logged.
            JSONObject json = new JSONObject(message);

            // SDP信息
            if (json.has("sdp")) {
                // Offer or answer is chosen by the type compared case-insensitively, and other
                // types are ignored; missing string fields become empty strings through optString.
                String sdp = json.getJSONObject("sdp").optString("sdp");
                String type = json.getJSONObject("sdp").optString("type");
                if ("offer".equals(type.toLowerCase())) {
                    if (listener != null) {
                        listener.onOfferReceived(peerId, sdp);
                    }
                } else if ("answer".equals(type.toLowerCase())) {
                    if (listener != null) {
                        listener.onAnswerReceived(peerId, sdp);
                    }
                }
            }
            // ICE
            else if (json.has("ice")) {
                String id = json.getJSONObject("ice").optString("sdpMid");
                // optInt yields 0 when sdpMLineIndex is absent or not a number.
                int label = json.getJSONObject("ice").optInt("sdpMLineIndex");
                String candidate = json.getJSONObject("ice").optString("candidate");
                if (listener != null) {
                    listener.onIceCandidateReceived(peerId, id, label, candidate);
                }
            }
        } catch (Exception e) {
            Logger.logError("JSON解析错误：%s", e.getMessage());
        }
    }

    /**
     * 发送消息
     * @param message 文本内容
     */
    public final synchronized void sendMessage(String message) {
        // A message is dropped with a logged notice unless the socket exists and registration has
        // finished; HELLO bypasses this by being sent directly in handleConnected, since it has to
        // come before registration.
        if (webSocket != null && isRegistered()) {
            webSocket.send(message);
        } else {
            logMessage("服务器未连接");
        }
    }

    /**
     * 发送到工作线程
     * @param r 需要执行的代码
     */
    public final void postToWorker(Runnable r) {
        // After release the task is discarded without notice.
        if (workHandler != null) {
            workHandler.post(r);
        }
    }

    /**
     * 100毫秒后重连服务器
     */
    @SuppressLint("CheckResult")
    public final void reconnect() {
        Logger.logDebug("重新连接服务器");

        // This runs on the worker thread, so the 100 ms sleep also holds back other queued
        // signalling work; connect then queues the new attempt behind it.
        if (autoReconnect) {
            // 重连
            try {
                Thread.sleep(100L);
                connect();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
