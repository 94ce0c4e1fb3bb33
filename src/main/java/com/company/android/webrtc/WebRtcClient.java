/*
 * Runs a multi-peer WebRTC session from one object. The constructor starts a worker thread, builds
 * the PeerConnectionFactory, creates the local audio/video stream and connects to the signalling
 * server. Signalling callbacks create or feed PeerConnectionClient objects, which sit in
 * connectingClients until they report a connection and then move to connectedClients. Each peer's
 * SDP and ICE output goes back out through the signalling client, and results reach the
 * OnEventListener, some of them posted on the worker thread. release() disposes all of it and
 * nulls the context, listener and handler.
 */
package com.company.android.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.HardwareVideoDecoderFactory;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * 音视频会话管理
 */
public class WebRtcClient {
    public Context context;
    public SignallingClient signallingClient;
    public PeerConnectionFactory factory;
    public MediaStream localStream;
    public VideoCapturer videoCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public AudioSource localAudioSource;
    public VideoSource localVideoSource;
    public AudioTrack localAudioTrack;
    public VideoTrack localVideoTrack;
    /**
     * Handed to the listener in onVideoAdded before any track exists, then attached to the local
     * video track; release clears and nulls it.
     */
    public ProxyVideoSink localVideoSink = new ProxyVideoSink();
    /**
     * Peers whose connection is up, keyed by peer id; createPeerFor counts only this map against
     * its limit of two.
     */
    public HashMap<String, PeerConnectionClient> connectedClients = new HashMap<>();
    /**
     * Peers created but not yet reported connected; answers and remote ICE candidates are
     * delivered only to entries here.
     */
    public HashMap<String, PeerConnectionClient> connectingClients = new HashMap<>();
    public OnEventListener eventListener;
    public EglBase eglBase;
    public Parameters parameters;
    public String roomName;
    public String signallingUrl;
    public String localUserId;
    public String defaultPeerId;
    /**
     * sendSignalling and release both hold this lock around signallingClient, so a send never
     * overlaps its release.
     */
    public Object signallingLock = new Object();
    /**
     * Held by relayToPeer while it looks up a connected peer and sends on it.
     */
    public Object peerLock = new Object();

    /**
     * Callbacks for the owner; onVideoSinksChanged and onPeerError are delivered on the worker
     * thread, the rest on the thread that raised the underlying event.
     */
    public interface OnEventListener {
        void onPeerAdded(String peer);
        void onPeerConnected(String peer);
        void onPeerError(String peer);
        void onPeerDisconnected(String peer);
        void onVideoAdded(String name, ProxyVideoSink videoSink);
        void onVideoRemoved(String name);
        void onVideoSinksChanged(String peer, List<ProxyVideoSink> remoteSinks);
        void onPeerMessage(String peer, String message);
    }

    /**
     * Media settings read once by initLocalMedia; enableMedia must be true for any local track to
     * be created, and width, height and frameRate go straight to startCapture.
     */
    public static class Parameters {
        public boolean enableMedia;
        public boolean enableAudio;
        public boolean enableVideo;
        public int width;
        public int height;
        public int frameRate;
    }

    public WebRtcClient(Context context, String signallingUrl, String roomName, String localUserId, String defaultPeerId, EglBase eglBase, Parameters parameters, OnEventListener eventListener) {
        this.context = context;
        this.signallingUrl = signallingUrl;
        this.roomName = roomName;
        this.localUserId = localUserId;
        this.defaultPeerId = defaultPeerId;
        this.eventListener = eventListener;
        this.eglBase = eglBase;
        this.parameters = parameters;

        // The worker thread backs workHandler, which postToWorkHandler uses for some listener
        // callbacks and which release quits.
        HandlerThread worker = new HandlerThread("webrtc_client");
        worker.start();
        workHandler = new Handler(worker.getLooper());
        Logger.logDebug("开始初始化 WebRTC");
        // initLocalMedia needs the factory, and the signalling connection can lead to
        // createPeerFor, which needs both factory and localStream, so these three calls must stay
        // in this order.
        initPeerConnectionFactory();
        initLocalMedia();
        initSignalling();
    }
    public final void initPeerConnectionFactory() {
        // Field trials form one string of Name/Group/ entries; this one enables H.264 simulcast.
        String fields = "";
        fields += "WebRTC-H264Simulcast/Enabled/";

        // Internal tracing enabled here is stopped by release through stopInternalTracingCapture
        // and shutdownInternalTracer.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext())
                .setFieldTrials(fields)
                .setEnableInternalTracer(true)
                .createInitializationOptions());
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // Both codec factories share eglBase's context, the same one the capture
        // SurfaceTextureHelper uses; the two true flags enable the Intel VP8 encoder and H.264
        // High profile.
        factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoDecoderFactory(new HardwareVideoDecoderFactory(eglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .createPeerConnectionFactory();
        Logger.logDebug("初始化 PeerConnectionFactory");
    }
    public final void initLocalMedia() {
        // With media disabled nothing local is created, so localStream stays null and peers are
        // built with a null stream.
        if (!parameters.enableMedia) return;
        if (eventListener != null) {
            eventListener.onVideoAdded(roomName, localVideoSink);
        }
        localStream = factory.createLocalMediaStream(WebRtcConfig.localStreamId);
        if (parameters.enableAudio) {
            MediaConstraints audioConstraints = new MediaConstraints();
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
            localAudioSource = factory.createAudioSource(audioConstraints);
            localAudioTrack = factory.createAudioTrack(WebRtcConfig.audioTrackId, localAudioSource);
            localAudioTrack.setVolume(WebRtcConfig.audioVolume);
            // The microphone track starts disabled, so the local side is muted until toggleAudio
            // flips it.
            localAudioTrack.setEnabled(false);
            localStream.addTrack(localAudioTrack);
        }
        if (parameters.enableVideo) {
            videoCapturer = WebRtcUtil.createVideoCapturer(context);
            // createVideoCapturer returns null when no front camera yields a capturer or camera
            // setup throws; the stream then carries audio only.
            if (videoCapturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
                localVideoSource = factory.createVideoSource(videoCapturer.isScreencast());
                videoCapturer.initialize(surfaceTextureHelper, context.getApplicationContext(), localVideoSource.getCapturerObserver());
                // Capture starts before the track exists; frames reach localVideoSource through
                // its capturer observer, and the track below then feeds them to localVideoSink.
                videoCapturer.startCapture(parameters.width, parameters.height, parameters.frameRate);
                localVideoTrack = factory.createVideoTrack(WebRtcConfig.videoTrackId, localVideoSource);
                localVideoTrack.addSink(localVideoSink);
                localStream.addTrack(localVideoTrack);
            }
        }
        Logger.logDebug("初始化本地音视频流");
    }
    public final synchronized void initSignalling() {
        Logger.logDebug("初始化信令服务器");
        // The null check makes repeated calls harmless: only the first builds and connects a
        // client, which then calls back into SignallingClientListener.
        if (signallingClient == null) {
            SignallingClient.Builder builder = new SignallingClient.Builder(context);
            builder.setServerUrl(signallingUrl);
            builder.setRoomName(roomName);
            builder.setPeerId(defaultPeerId);
            builder.setClientId(localUserId);
            // With auto-join on, createPeerFor also checks the signalling peer list; with it off,
            // relayToPeer always targets defaultPeerId.
            builder.setJoinRoom(WebRtcConfig.autoJoinEnabled);
            signallingClient = builder.build();
            signallingClient.setListener(new SignallingClientListener());
            signallingClient.connect();
        }
    }
    public void closePeer(String peer) {
        disconnectPeer(peer);
    }
    /**
     * Disposes in dependency order: peers first because they use the factory and local stream,
     * then signalling, the capturer before the sources and texture helper it writes to, tracks
     * removed from the stream before disposal, and the factory after everything it created.
     */
    public void release() {
        disconnectAll();
        synchronized (signallingLock) {
            if (signallingClient!= null) {
                signallingClient.release();
                signallingClient = null;
                Logger.logDebug("Release mSignallingClient done");
            }
        }
        if (videoCapturer != null) {
            try {
                // An interrupted stopCapture is only logged; dispose still runs.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Logger.logDebug(e.getMessage());
            }
            videoCapturer.dispose();
            videoCapturer = null;
            Logger.logDebug("Release mVideoCapturer done");
        }
        if (localAudioSource != null) {
            localAudioSource.dispose();
            localAudioSource = null;
            Logger.logDebug("Release mLocalAudioSource done");
        }
        if (localAudioTrack != null) {
            if (localStream != null) {
                localStream.removeTrack(localAudioTrack);
            }
            localAudioTrack.dispose();
            localAudioTrack = null;
            Logger.logDebug("Release mLocalAudioTrack done");
        }
        if (localVideoSink != null) {
            localVideoSink.clear();
            localVideoSink = null;
            Logger.logDebug("Release mLocalVideoSink done");
        }
        if (localVideoTrack != null) {
            if (localStream != null) {
                localStream.removeTrack(localVideoTrack);
            }
            localVideoTrack.dispose();
            localVideoTrack = null;
            // onVideoRemoved is sent only when a local video track existed.
            if (eventListener != null) {
                eventListener.onVideoRemoved(roomName);
            }
            Logger.logDebug("Release mLocalVideoTrack done");
        }
        if (localVideoSource != null) {
            localVideoSource.dispose();
            localVideoSource = null;
            Logger.logDebug("Release mLocalVideoSource done");
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
            Logger.logDebug("Release mSurfaceTextureHelper done");
        }
        // An exception from disposing the stream is swallowed so the factory and worker still get
        // released.
        try {
            if (localStream != null) {
                localStream.dispose();
                localStream = null;
                Logger.logDebug("Release mLocalMediaStream done");
            }
        } catch (Exception e) { }
        if (factory != null) {
            factory.dispose();
            factory = null;
            Logger.logDebug("Release mPeerFactory done");
        }
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();
        // Pending posted callbacks are dropped before the looper quits, and postToWorkHandler does
        // nothing once workHandler is null.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler.getLooper().quit();
            workHandler = null;
            Logger.logDebug("Release mWorkHandler done");
        }
        // Callbacks still arriving from peers or signalling after this point reach no listener.
        eventListener = null;
        eglBase = null;
        context = null;
        Logger.logDebug("Release WebRtcClient done");
    }

    /**
     * Flips the local audio track and returns the new state, or false when there is no audio
     * track. Example: the track starts disabled, so the first call enables it and returns true.
     */
    public boolean toggleAudio() {
        if (localAudioTrack != null) {
            boolean enabled = localAudioTrack.enabled();
            localAudioTrack.setEnabled(!enabled);
            return !enabled;
        }
        return false;
    }
    public void disconnectAll() {
        // 遍历副本，disconnectPeer 会从 connectedClients 中移除
        for (String key : new ArrayList<>(connectedClients.keySet())) {
            disconnectPeer(key);
        }
        // Connected peers go first, then pending ones; a peer in both maps is released once
        // because the first pass removes it from both.
        for (String key : new ArrayList<>(connectingClients.keySet())) {
            disconnectPeer(key);
        }
        connectedClients.clear();
        connectingClients.clear();
        Logger.logDebug("删除与所有玩家的连接");
    }
    /**
     * Answers from connectedClients only, so a peer still negotiating returns false.
     */
    public boolean hasPeer(String peer) {
        return connectedClients.containsKey(peer);
    }
    /*===============================Handle remote event===============================*/
    public class SignallingClientListener implements SignallingClient.OnEventListener {
        private SignallingClientListener() {}

        /**
         * A peer leaving tears down its connection whether it is connected or still pending.
         */
        @Override
        public void onPeerLeft(String clientId) {
            disconnectPeer(clientId);
        }

        /**
         * Answers and candidates go only to peers in connectingClients; once onConnected has moved
         * a peer, later answers or candidates for it are ignored, as are unknown ids.
         */
        @Override
        public void onAnswerReceived(String clientId, String sdp) {
            PeerConnectionClient peer = connectingClients.get(clientId);
            if (peer != null) {
                peer.setRemoteAnswer(sdp);
            }
        }

        /**
         * An incoming offer passes the same checks as an outgoing one; if createPeerFor refuses
         * (empty id, offline, duplicate, limit reached) the offer is dropped.
         */
        @Override
        public void onOfferReceived(String clientId, String sdp) {
            PeerConnectionClient peer = createPeerFor(clientId);
            if (peer != null) {
                peer.handleRemoteOffer(sdp);
            }
        }

        @Override
        public void onIceCandidateReceived(String clientId, String sdpMid, int sdpMLineIndex, String iceCandidateSdp) {
            PeerConnectionClient peer = connectingClients.get(clientId);
            if (peer != null) {
                peer.addRemoteIceCandidate(sdpMid, sdpMLineIndex, iceCandidateSdp);
            }
        }

        /**
         * Registration is only reported to the listener; no connection starts here.
         */
        @Override
        public void onRegistered(String clientId) {
            if (eventListener != null) {
                eventListener.onPeerAdded(clientId);
            }
        }

        /**
         * A ready session starts the outgoing side: hangupPeerFor creates the peer and makes it
         * send an offer.
         */
        @Override
        public void onSessionReady(String clientId) {
            hangupPeerFor(clientId);
        }
    }


    public class PeerConnectionClientListener implements PeerConnectionClient.OnEventListener {
        private PeerConnectionClientListener() {}

        /**
         * Local SDP and ICE candidates are sent unchanged as signalling messages addressed to the
         * same peer.
         */
        @Override
        public void onLocalSdp(String clientId, String sdp) {
            sendSignalling(clientId, sdp);
        }

        @Override
        public void onIceCandidate(String clientId, String iceCandidate) {
            sendSignalling(clientId, iceCandidate);
        }

        /**
         * Moves a peer from pending to connected and reports it once; a repeated onConnected for
         * an id already connected returns early.
         */
        @Override
        public void onConnected(PeerConnectionClient client, String clientId) {
            /* Check the client already connected */
            if (connectedClients.containsKey(clientId)) return;
            reportEvent("与玩家" + clientId + "建立连接");
            connectedClients.put(clientId, client);
            connectingClients.remove(clientId);
            if (eventListener != null) {
                eventListener.onPeerConnected(clientId);
            }
        }

        @Override
        public void onDisconnected(PeerConnectionClient client, String clientId) {
            // Disconnect and close only act for known peers, so a peer already removed by
            // disconnectPeer does not cause a second teardown.
            if (connectedClients.containsKey(clientId) || connectingClients.containsKey(clientId)) {
                closePeer(clientId);
            }
        }

        @Override
        public void onConnectionClosed(PeerConnectionClient client, String clientId, boolean isError) {
            if (connectedClients.containsKey(clientId) || connectingClients.containsKey(clientId)) {
                if (isError) {
                    reportEvent("与玩家" + clientId + "连接失败");
                }
                closePeer(clientId);
            }
        }

        @Override
        public void onRemoteVideoSinksReady(String clientId, List<ProxyVideoSink> remoteSinks) {
            // Posted to the worker thread; after release the post is skipped because workHandler
            // is null.
            postToWorkHandler(() -> {
                if (eventListener != null) {
                    eventListener.onVideoSinksChanged(clientId, remoteSinks);
                }
            });
        }

        /**
         * Loss of a remote stream is reported to the listener as onPeerError.
         */
        @Override
        public void onRemoteStreamRemoved(String clientId) {
            postToWorkHandler(() -> {
                if (eventListener != null) {
                    eventListener.onPeerError(clientId);
                }
            });
        }

        /**
         * The peerId argument is not used; the message is reported under clientId.
         */
        @Override
        public void onDataChannelMessage(String peerId, String clientId, String message) {
            if (eventListener != null) {
                eventListener.onPeerMessage(clientId, message);
            }
        }
    }
    /*===============================WebRtc business===============================*/
    public final synchronized boolean isPeerOnline(String peerId) {
        // Checks the signalling client's current peer list; with no signalling client every peer
        // counts as offline.
        if (signallingClient != null) {
            return signallingClient.getPeers().contains(peerId);
        }
        return false;
    }
    /**
     * Returns a new pending peer or null. Checks run in order: empty id, then online status (only
     * with auto-join on and signalling present), then duplicates in either map, then the limit.
     * Example: with two peers connected a third id is refused, while peers still connecting are
     * not counted.
     */
    public final PeerConnectionClient createPeerFor(String peerId) {
        if (peerId == null || peerId.length() == 0) {
            reportEvent("玩家ID为空");
            return null;
        }
        if (signallingClient != null) {
            if (WebRtcConfig.autoJoinEnabled) {
                if (!isPeerOnline(peerId)) {
                    reportEvent("设备不在线");
                    return null;
                }
            }
        }
        if (connectedClients.containsKey(peerId) || connectingClients.containsKey(peerId)) {
            reportEvent("设备已经存在");
            return null;
        }
        if (connectedClients.size() >= 2) { // 最多连接2个设备
            reportEvent("设备连接数已达上限2");
            return null;
        }
        // The peer shares the factory and local stream and reports back through a new
        // PeerConnectionClientListener.
        PeerConnectionClient peer = new PeerConnectionClient(factory, localStream, peerId);
        peer.setEventListener(new PeerConnectionClientListener());
        connectingClients.put(peerId, peer);
        return peer;
    }
    /**
     * Holds the client's monitor, as disconnectPeer does, so the two never interleave.
     */
    public final synchronized void hangupPeerFor(String peerId) {
        PeerConnectionClient peer = createPeerFor(peerId);
        if (peer != null) {
            peer.createOffer();
        }
    }
    /**
     * Sends only over the data channel of a connected peer; if the target is not in
     * connectedClients the message is dropped without notice.
     */
    public void relayToPeer(String peerId, String message) {
        synchronized (peerLock) {
            String targetId = peerId;
            // With auto-join off, the peerId argument is ignored and every message goes to
            // defaultPeerId.
            if (!WebRtcConfig.autoJoinEnabled) {
                targetId = defaultPeerId;
            }
            PeerConnectionClient peer = connectedClients.get(targetId);
            if (peer != null) {
                peer.sendDataChannelMessage(message);
            }
        }
    }
    /**
     * 通过交换连接数据时发送信令数据
     */
    public void sendSignalling(String peerId, String message) {
        synchronized (signallingLock) {
            // After release signallingClient is null, so outgoing SDP or candidates are discarded.
            if (signallingClient == null) return;
            signallingClient.sendToPeer(peerId, message);
        }
    }
    public final void postToWorkHandler(Runnable task) {
        if (workHandler != null) {
            workHandler.post(task);
        }
    }
    /**
     * 断开指定的P2P连接
     */
    public final synchronized void disconnectPeer(String peerId) {
        // A connected peer is removed from both maps, released and reported through
        // onPeerDisconnected; a peer still connecting is only removed and released, with no
        // listener callback. Unknown ids do nothing.
        if (connectedClients.containsKey(peerId)) {
            PeerConnectionClient peer = connectedClients.get(peerId);
            connectedClients.remove(peerId);
            connectingClients.remove(peerId);
            reportEvent("断开与玩家" + peerId + "的连接");
            if (peer != null) {
                peer.release();
            }
            if (eventListener != null) {
                eventListener.onPeerDisconnected(peerId);
            }
        } else if (connectingClients.containsKey(peerId)) {
            PeerConnectionClient peer = connectingClients.get(peerId);
            connectingClients.remove(peerId);
            Logger.logDebug("断开正在连接的玩家%s", peerId);
            if (peer != null) {
                peer.release();
            }
        }
    }
    /**
     * Each status message is both logged and posted through WebRtcRoutes.
     */
    public final void reportEvent(String msg) {
        Logger.logDebug(msg);
        WebRtcRoutes.postWebRtcEvent(msg);
    }

    /**
     * Set in the constructor and nulled by release.
     */
    public Handler workHandler;
}
