/*
 * Declares both sides of a WebRTC session. View receives per-peer events (added, connected, error,
 * disconnected, messages) and changes to video sinks. Presenter starts the session with a
 * signalling server, room, ids and EGL context, relays text to a peer, reports whether a peer is
 * online, toggles audio and is torn down through onDestroy.
 */
package com.company.android.webrtc;

import java.util.List;

import org.webrtc.EglBase;

public interface WebRtcContract {

    interface View {
        void onPeerAdded(String peer);

        void onPeerConnected(String peer);

        void onPeerError(String peer);

        void onPeerDisconnected(String peer);

        void onVideoAdded(String name, ProxyVideoSink videoSink);

        void onVideoRemoved(String name);

        void onVideoSinksChanged(String peer, List<ProxyVideoSink> remoteSinks);

        void onPeerMessage(String peer, String message);
    }

    interface Presenter {
        void onDestroy();

        void relayMessage(String peer, String message);

        boolean isPeerOnline(String peer);

        boolean toggleAudio();

        void startSession(String signallingServer, String roomName, String localUserId, String defaultPeerId,
                          EglBase eglBase, boolean enableAudio, boolean enableVideo);
    }
}
