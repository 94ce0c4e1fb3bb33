/*
 * Wraps one WebRTC peer connection to a single remote peer: it sets up ICE servers, SDP
 * constraints and a local data channel, runs offer/answer and ICE exchange, and reports local SDP,
 * candidates, connection state, remote video sinks and data channel text back through
 * OnEventListener. Every public entry point and every WebRTC callback posts its work to one
 * HandlerThread, so all mutable fields are read and written on that single thread. The constructor
 * queues initialisation first, so later posted calls such as createOffer or handleRemoteOffer run
 * after the connection exists. SDP and candidates leave as JSON strings, and release tears
 * everything down on the same thread.
 */
package com.company.android.webrtc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/**
 * 连接客户端入口类，目前支持DataChannel、Audio封装。
 */
public class PeerConnectionClient {

    // 事件监听
    public OnEventListener eventListener;

    // Ice服务器信息
    public List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    // Peer信息
    public String peerId;

    // Client工厂类
    public PeerConnectionFactory factory;

    // Client连接对象
    public PeerConnection peerConnection;

    // 自身的Video/Audio轨道信息
    public MediaStream localMediaStream;

    // 对方的Video/Audio轨道信息
    public MediaStream remoteStream;

    // 对端Video信息
    public List<ProxyVideoSink> remoteVideoSinks = new ArrayList<>();

    // 对端DataChannel
    public List<DataChannel> remoteDataChannels = new ArrayList<>();

    // 自身DataChannel
    public DataChannel localDataChannel;

    /**
     * Both observers are passed to the native connection, and each callback re-posts to the work
     * thread instead of touching fields on the WebRTC callback thread; release nulls them last.
     */
    public SdpObserverImpl sdpObserver = new SdpObserverImpl();
    public PcObserverImpl pcObserver = new PcObserverImpl();

    // 本地SDP信息
    public SessionDescription localSdp;

    // SDP约束
    public MediaConstraints sdpMediaConstraints;

    // 工作线程
    public Handler workHandler;

    /**
     * The HandlerThread started here lives until release quits its looper. Initialisation is
     * posted rather than run inline, so it happens on the work thread; because the Handler queue
     * is FIFO, anything posted after the constructor returns sees peerConnection already created,
     * or null if creation failed.
     */
    public PeerConnectionClient(PeerConnectionFactory factory, MediaStream localMediaStream, String peerId) {
        this.peerId = peerId;
        this.factory = factory;
        this.localMediaStream = localMediaStream;
        HandlerThread workThread = new HandlerThread("peer_connection_client");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        postToWorkThread(new Runnable() {
            @Override
            public void run() {
                // Order matters: createPeerConnection builds its configuration from iceServers, so
                // the list must be filled first, and the constraints must exist before any
                // createOffer or createAnswer task reads them.
                addIceServers();
                createMediaConstraints();
                createPeerConnection();
            }
        });
    }

    /**
     * 外部需要发送Offer的时候，调用此方法即可，内部使用工作线程，保证线程安全。
     */
    public void createOffer() {
        postToWorkThread(new Runnable() {
            @Override
            public void run() {
                // Null when creation failed or after release; the request is then dropped without
                // notice. The resulting SDP arrives asynchronously in
                // SdpObserverImpl.onCreateSuccess.
                if (peerConnection != null) {
                    peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
                    Logger.logDebug("PeerConnection::createOffer()");
                }
            }
        });
    }

    /**
     * 创建Peer连接
     */
    public final void createPeerConnection() {
        // Runs only on the work thread, called once from the constructor task; calling it again
        // would replace peerConnection and the local data channel without closing the old ones.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // TCP candidates are disabled, so ICE gathers only UDP candidates.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        for (PeerConnection.IceServer iceServer : rtcConfig.iceServers) {
            if (iceServer.urls.size() > 0) {
                Logger.logDebug("ICE 服务器: %s", iceServer.urls.get(0));
            }
        }
        peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);
        if (peerConnection == null) {
            Logger.logDebug("创建失败 PeerConnectionnManager(%s)", peerId);
            return;
        } else {
            Logger.logDebug("创建成功 PeerConnectionnManager(%s)", peerId);
        }

        // The local channel is created before any offer, so it is part of the negotiated session;
        // its label comes from WebRtcConfig.platformTag and is the only channel
        // sendDataChannelMessage writes to.
        localDataChannel = peerConnection.createDataChannel(WebRtcConfig.platformTag, new DataChannel.Init());

        // The stream is only attached here; ownership stays with the caller, which is why release
        // detaches it without disposing it.
        if (localMediaStream != null) {
            peerConnection.addStream(localMediaStream);
            Logger.logDebug("PeerConnection::addLocalStream()");
        }
    }

    /**
     * 发送数据通道信息
     * @param message 发送的信息
     */
    public synchronized void sendDataChannelMessage(final String message) {
        // The synchronized modifier only serialises the post; the send itself runs later on the
        // work thread, after any earlier queued tasks.
        postToWorkThread(new Runnable() {
            @Override
            public void run() {
                if (localDataChannel != null) {
                    try {
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // matching the UTF-8 decode in DataChannelObserverImpl.onMessage;
                        // binary=false marks the buffer as text.
                        byte[] msg = message.getBytes();
                        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(msg), false);
                        // The boolean result is only logged; a message that is not sent is not
                        // retried or reported to the listener.
                        boolean status = localDataChannel.send(buffer);
                        Logger.logDebug("sendDataChannel(id=%d)::send(%b)-> %s", localDataChannel.id(), status, message);
                    } catch (Exception ex) {
                        Logger.logError(ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 添加ICE服务器信息
     */
    public final void addIceServers() {
        // Each address becomes an IceServer with no username or password; a null list leaves
        // iceServers empty.
        if (WebRtcConfig.stunServers != null) {
            for (String stunServerAddress : WebRtcConfig.stunServers) {
                PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(stunServerAddress).createIceServer();
                iceServers.add(iceServer);
            }
        }
        Logger.logDebug("初始化 IceServer");
    }

    /**
     * SDP约束
     */
    public final void createMediaConstraints() {
        // The same constraints object is used for both createOffer and handleRemoteOffer's
        // createAnswer, so every entry applies to offers and answers alike.
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
    }


    /**
     * 发送工作线程任务
     */
    public final void postToWorkThread(Runnable runnable) {
        // After release sets workHandler to null, every post is dropped silently, which is what
        // makes late WebRTC callbacks harmless once the client is torn down.
        if (workHandler != null) {
            workHandler.post(runnable);
        }
    }

    /**
     * 处理对端的offer
     */
    public void handleRemoteOffer(final String sdp) {
        // Expects the raw SDP text of the remote offer, not the JSON wrapper produced by
        // onCreateSuccess.
        postToWorkThread(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    // The offer is rewritten before it is applied. createAnswer is queued right
                    // after setRemoteDescription; the answer comes back through onCreateSuccess,
                    // which sets it as the local description.
                    String handledSdp = preferCodec(sdp);
                    SessionDescription remoteSdp = new SessionDescription(SessionDescription.Type.OFFER, handledSdp);
                    peerConnection.setRemoteDescription(sdpObserver, remoteSdp);
                    Logger.logDebug("PeerConnection::setRemoteDescription: type=offer");
                    peerConnection.createAnswer(sdpObserver, sdpMediaConstraints);
                    Logger.logDebug("PeerConnection::createAnswer");
                }
            }
        });
    }

    /**
     * 在"a=rtcp-fb:96 nack pli"行之后补充payload 96的fmtp参数
     */
    public final String preferCodec(String sdpDescription) {
        // Lines are split on CRLF only; an SDP using bare LF stays one line and gains nothing.
        // Example: "v=0\r\na=rtcp-fb:96 nack pli\r\n" splits to two lines (trailing empty strings
        // are dropped by split), the fmtp line is inserted after the second, and join returns the
        // three lines each ending in CRLF.
        final String[] lines = sdpDescription.split("\r\n");
        List<String> newSdpDescription = new ArrayList<>();
        for (String line : lines) {
            newSdpDescription.add(line);
            // startsWith means longer lines with this prefix also trigger the insert, and each
            // matching line adds its own fmtp line.
            if (line.startsWith("a=rtcp-fb:96 nack pli")) {
                newSdpDescription.add(
                        "a=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f");
            }
        }
        return join(newSdpDescription, "\r\n", true);
    }

    /**
     * 拼接
     */
    public static String join(Iterable<? extends CharSequence> parts, String separator, boolean isAppendLast) {
        // Example: parts ["a", "b"], separator ",", isAppendLast true gives "a,b,"; with false it
        // gives "a,b". An empty iterable returns "" even when isAppendLast is true.
        Iterator<? extends CharSequence> iter = parts.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder builder = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            builder.append(separator).append(iter.next());
        }
        if (isAppendLast) {
            builder.append(separator);
        }
        return builder.toString();
    }

    /**
     * 添加Remote Ice Candidate
     */
    public void addRemoteIceCandidate(final String sdpMid, final int sdpMLineIndex, final String sdp) {
        postToWorkThread(new Runnable() {
            @Override
            public void run() {
                // A candidate that arrives before any remote description is applied is discarded
                // here, not buffered, so callers must deliver the remote offer or answer before
                // candidates for them to be used.
                if (peerConnection != null && peerConnection.getRemoteDescription() != null) {
                    IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
                    peerConnection.addIceCandidate(iceCandidate);
                    Logger.logDebug("PeerConnection::addIceCandidate()");
                }
            }
        });
    }

    /**
     * 设置本地SDP并处理对端的answer
     */
    public void setRemoteAnswer(final String testAnswer) {
        // Offerer side of the exchange: onCreateSuccess stores an offer in localSdp without
        // applying it, so it is applied here first and the answer after; the remote answer can
        // only be accepted once the local offer is set.
        postToWorkThread(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.setLocalDescription(sdpObserver, localSdp);
                    Logger.logDebug("PeerConnection::setLocalDescription()");
                    SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, testAnswer);
                    peerConnection.setRemoteDescription(sdpObserver, sessionDescription);
                    Logger.logDebug("setRemoteDescription: type=answer");
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Cleanup runs on the work thread so it never overlaps a running task. Other threads wait
        // for it (bounded, in case the running task waits on the caller), because WebRtcClient
        // disposes the shared local stream and the factory right after this returns.
        final Handler handler = workHandler;
        // When already on the work thread (including the re-entrant call from the posted task
        // below), execution falls through to the actual cleanup.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            final CountDownLatch done = new CountDownLatch(1);
            // postAtFrontOfQueue puts cleanup ahead of pending tasks; it returns false if the
            // looper has already quit, in which case nothing is cleaned and the method simply
            // returns.
            boolean posted = handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        release();
                    } finally {
                        done.countDown();
                    }
                }
            });
            if (posted) {
                try {
                    // If the two seconds run out, release returns while cleanup may still be
                    // running or not yet started on the work thread.
                    done.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        // 收尾Remote Media Sink相关资源
        if (remoteVideoSinks != null) {
            // Sinks are cleared before the stream is disposed so renderers stop receiving frames
            // from tracks that are about to go away.
            for (ProxyVideoSink sink : remoteVideoSinks) {
                sink.clear();
            }
            remoteVideoSinks.clear();
            Logger.logDebug("Release mRemoteVideoSinks done");
        }
        // 收尾RemoteMediaStream相关资源
        if (remoteStream != null) {
            remoteStream.dispose();
            remoteStream = null;
            if (eventListener != null) {
                eventListener.onRemoteStreamRemoved(peerId);
            }
            Logger.logDebug("Release mRemoteMediaStream done");
        }
        // 收尾RemoteDataChannel相关资源
        if (remoteDataChannels != null) {
            // Observers are unregistered before dispose so no further onMessage callbacks reach a
            // channel being freed.
            for (DataChannel dataChannel : remoteDataChannels) {
                dataChannel.unregisterObserver();
                dataChannel.dispose();
            }
            remoteDataChannels.clear();
            Logger.logDebug("Release mRemoteDataChannels done");
        }
        // 收尾LocalDataChannel相关资源
        if (localDataChannel != null) {
            localDataChannel.unregisterObserver();
            localDataChannel.dispose();
            localDataChannel = null;
            Logger.logDebug("Release mLocalDataChannel done");
        }
        // 收尾LocalMediaStream相关资源
        if (peerConnection != null && localMediaStream != null) {
            // removeStream needs the connection still open, so this step must come before close
            // below.
            peerConnection.removeStream(localMediaStream);
            localMediaStream = null;
            Logger.logDebug("Release mLocalMediaStream done");
        }
        // 收尾PeerConnection相关资源
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
            Logger.logDebug("Release mPC done");
        }
        if (workHandler != null) {
            // Dropping queued tasks and quitting the looper ends the work thread; any task still
            // queued behind this one never runs, and later posts are dropped because workHandler
            // becomes null.
            workHandler.removeCallbacksAndMessages(null);
            workHandler.getLooper().quit();
            workHandler = null;
            Logger.logDebug("Release mWorkHandler done");
        }
        // Cleared last so that onRemoteStreamRemoved above could still reach the listener.
        eventListener = null;
        localSdp = null;
        pcObserver = null;
        sdpObserver = null;
        factory = null;
        sdpMediaConstraints = null;
        Logger.logDebug("Release PeerConnectionClient done");
    }

    /**
     * 事件监听
     */
    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Every callback is invoked on the work thread, so implementations that touch UI must switch
     * threads themselves. The id argument is the peerId passed to the constructor.
     */
    public interface OnEventListener {

        /**
         * 连接成功
         */
        void onConnected(PeerConnectionClient peerConnectionClient, String id);

        /**
         * 连接断开
         */
        void onDisconnected(PeerConnectionClient peerConnectionClient, String id);

        /**
         * 连接关闭
         */
        void onConnectionClosed(PeerConnectionClient peerConnectionClient, String id, boolean isError);

        /**
         * 收到SessionDescription
         */
        void onLocalSdp(String id, String sdp);

        /**
         * 收到IceCandidate
         */
        void onIceCandidate(String id, String candidate);

        /**
         * 数据通道消息
         */
        void onDataChannelMessage(String id, String label, String message);

        /**
         * 接收到远程对端的视频回调，用于渲染远程视频
         */
        void onRemoteVideoSinksReady(String id, List<ProxyVideoSink> videoSinks);

        /**
         * 删除
         */
        void onRemoteStreamRemoved(String id);
    }

    /**
     * SDP回调
     */
    public class SdpObserverImpl implements SdpObserver {

        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
            // Called for both offers and answers created by this connection.
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onLocalDescription: type=%s", sdp.type.canonicalForm());
                    // Only the first created SDP is kept: a second createOffer or createAnswer on
                    // the same client is logged and dropped, and the listener never sees it.
                    if (localSdp != null) {
                        Logger.logDebug("SDP不能重复创建");
                        return;
                    }
                    try {
                        // The listener receives {"sdp":{"type":"offer" or "answer","sdp":text}}; a
                        // JSON failure is only logged, yet localSdp is still stored below.
                        JSONObject json = new JSONObject();
                        JSONObject sdpJson = new JSONObject();
                        sdpJson.put("type", sdp.type.canonicalForm());
                        sdpJson.put("sdp", sdp.description);
                        json.put("sdp", sdpJson);
                        if (eventListener != null) {
                            eventListener.onLocalSdp(peerId, json.toString());
                        }
                    } catch (Exception ex) {
                        Logger.logError(ex.getMessage());
                    }

                    // 设置本地Sdp
                    localSdp = sdp;

                    // An answer is applied immediately because the remote offer is already set; an
                    // offer waits for setRemoteAnswer, which applies localSdp together with the
                    // remote answer.
                    if (sdp.type == SessionDescription.Type.ANSWER) {
                        peerConnection.setLocalDescription(sdpObserver, localSdp);
                        Logger.logDebug("PeerConnection::setLocalDescription()");
                    }
                }
            });
        }

        @Override
        public void onSetSuccess() {
            // Success and failure callbacks for set and create operations are only logged; no
            // caller is notified of a failed negotiation step.
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onSetSuccess");
                }
            });
        }

        @Override
        public void onCreateFailure(final String s) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onCreateFailure: %s", s);
                }
            });
        }

        @Override
        public void onSetFailure(final String s) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onSetFailure: %s", s);
                }
            });
        }
    }

    /**
     * PeerConnection回调
     */
    public class PcObserverImpl implements PeerConnection.Observer {

        @Override
        public void onSignalingChange(final PeerConnection.SignalingState signalingState) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onSignalingChange: %s", signalingState.name());
                }
            });
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            // This and onConnectionChange map to the same listener calls, so a listener can
            // receive onConnected, onDisconnected or onConnectionClosed once from each for the
            // same change. FAILED reports isError true, CLOSED reports false; other states only
            // log.
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onIceConnectionChange: %s", newState.name());
                    if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                        if (eventListener != null) {
                            eventListener.onConnected(PeerConnectionClient.this, peerId);
                        }
                    } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                        if (eventListener != null) {
                            eventListener.onDisconnected(PeerConnectionClient.this, peerId);
                        }
                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        if (eventListener != null) {
                            eventListener.onConnectionClosed(PeerConnectionClient.this, peerId, true);
                        }
                    } else if (newState == PeerConnection.IceConnectionState.CLOSED) {
                        if (eventListener != null) {
                            eventListener.onConnectionClosed(PeerConnectionClient.this, peerId, false);
                        }
                    }
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(final boolean b) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onIceConnectionReceivingChange: %b", b);
                }
            });
        }

        @Override
        public void onIceGatheringChange(final PeerConnection.IceGatheringState iceGatheringState) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onIceGatheringChange: %s", iceGatheringState.name());
                }
            });
        }

        @Override
        public void onIceCandidate(final IceCandidate iceCandidate) {
            // Candidates are sent to the listener as
            // {"ice":{"candidate","sdpMid","sdpMLineIndex"}}, the three values
            // addRemoteIceCandidate takes on the other side.
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onIceCandidate: %s", iceCandidate.toString());
                    // 构造iceCandidateJson
                    try {
                        JSONObject json = new JSONObject();
                        JSONObject iceCandidateJson = new JSONObject();
                        iceCandidateJson.put("candidate", iceCandidate.sdp);
                        iceCandidateJson.put("sdpMid", iceCandidate.sdpMid);
                        iceCandidateJson.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
                        json.put("ice", iceCandidateJson);
                        if (eventListener != null) {
                            eventListener.onIceCandidate(peerId, json.toString());
                        }
                    } catch (Exception ex) {
                        Logger.logError("IceCandidate 发送失败");
                    }
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] iceCandidates) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onIceCandidatesRemoved: size=%d", iceCandidates.length);
                }
            });
        }

        @Override
        public void onAddStream(final MediaStream mediaStream) {
            // Each new remote stream replaces remoteStream and appends sinks to the shared list,
            // so a second stream adds to the sinks of the first rather than replacing them.
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onAddRemoteStream");
                    // 获取remoteStream
                    remoteStream = mediaStream;
                    // 遍历视频轨道，以便处理视频
                    List<VideoTrack> videoTracks = mediaStream.videoTracks;
                    if (videoTracks != null && videoTracks.size() > 0) {
                        for (VideoTrack videoTrack : videoTracks) {
                            if (videoTrack != null) {
                                // A ProxyVideoSink is created per non-null video track and
                                // attached to it, so the listener can point each sink at a
                                // renderer.
                                ProxyVideoSink videoSink = new ProxyVideoSink();
                                videoTrack.addSink(videoSink);
                                videoSink.onTrack(videoTrack);
                                remoteVideoSinks.add(videoSink);
                            }
                        }
                    }

                    // 处理音频
                    List<AudioTrack> audioTracks = mediaStream.audioTracks;
                    if (audioTracks != null && audioTracks.size() > 0) {
                        // Only the first audio track gets the configured volume; further audio
                        // tracks keep their default.
                        AudioTrack audioTrack = audioTracks.get(0);
                        if (audioTrack != null) {
                            audioTrack.setVolume(WebRtcConfig.audioVolume);
                        }
                    }
                    if (eventListener != null) {
                        // The listener gets the live remoteVideoSinks list, which onRemoveStream
                        // and release later clear in place.
                        eventListener.onRemoteVideoSinksReady(peerId, remoteVideoSinks);
                    }

                }
            });
        }

        @Override
        public void onRemoveStream(final MediaStream mediaStream) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onRemoveRemoteStream");
                    // Sinks are cleared and the list emptied before the stream is disposed,
                    // mirroring the order in release.
                    for (ProxyVideoSink sink : remoteVideoSinks) {
                        sink.clear();
                    }
                    remoteVideoSinks.clear();
                    remoteStream = null;
                    mediaStream.dispose();
                    if (eventListener != null) {
                        eventListener.onRemoteStreamRemoved(peerId);
                    }
                }
            });
        }

        @Override
        public void onDataChannel(final DataChannel dataChannel) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onDataChannel: id=%d,label=%s,state=%s", dataChannel.id(), dataChannel.label(), dataChannel.state().name());
                    // Channels opened by the remote side are tracked so release can unregister and
                    // dispose them; their messages are tagged with the channel label in
                    // onDataChannelMessage.
                    dataChannel.registerObserver(new DataChannelObserverImpl(dataChannel.id(), dataChannel.label()));
                    remoteDataChannels.add(dataChannel);
                    Logger.logDebug("DataChannel::registerObserver(%d)", dataChannel.id());
                }
            });
        }

        @Override
        public void onRenegotiationNeeded() {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onRenegotiationNeeded");
                }
            });
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, final MediaStream[] mediaStreams) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onAddTrack: size=%s", mediaStreams.length);
                }
            });
        }

        @Override
        public void onTrack(final RtpTransceiver transceiver) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onTrack: %s", transceiver.getMid());
                }
            });
        }

        @Override
        public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onConnectionChange: %s", newState.name());
                    if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                        if (eventListener != null) {
                            eventListener.onConnected(PeerConnectionClient.this, peerId);
                        }
                    } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                        if (eventListener != null) {
                            eventListener.onDisconnected(PeerConnectionClient.this, peerId);
                        }
                    } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                        if (eventListener != null) {
                            eventListener.onConnectionClosed(PeerConnectionClient.this, peerId, true);
                        }
                    } else if (newState == PeerConnection.PeerConnectionState.CLOSED) {
                        if (eventListener != null) {
                            eventListener.onConnectionClosed(PeerConnectionClient.this, peerId, false);
                        }
                    }
                }
            });
        }

    }

    /**
     * DataChannel回调
     */
    public class DataChannelObserverImpl implements DataChannel.Observer {

        /**
         * Set from the channel's label at registration and passed to the listener with each
         * message.
         */
        public String label;

        public DataChannelObserverImpl(int id, String label) {
            this.label = label;
        }

        @Override
        public void onBufferedAmountChange(final long l) {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("DataChannel(%s)=>onBufferedAmountChange: %d", label, l);
                }
            });
        }

        @Override
        public void onStateChange() {
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("DataChannel(%s)=>onStateChange", label);
                }
            });
        }

        @Override
        public void onMessage(final DataChannel.Buffer buffer) {
            // The bytes are copied into a String on the callback thread, so the posted task only
            // holds the finished text, not the buffer. Reading capacity() bytes assumes the buffer
            // holds exactly the message, starting at position zero.
            byte[] bytesArray = new byte[buffer.data.capacity()];
            buffer.data.get(bytesArray);
            final String message = new String(bytesArray, Charset.forName("utf-8"));
            postToWorkThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("onMessage(%s): %s", label, message);
                    if (eventListener != null) {
                        eventListener.onDataChannelMessage(peerId, label, message);
                    }
                }
            });
        }

    }
}
