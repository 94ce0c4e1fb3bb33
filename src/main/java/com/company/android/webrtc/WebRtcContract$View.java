package com.company.android.webrtc;

import java.util.List;

public interface WebRtcContract$View {
    /**
     * Mirrors WebRtcClient.OnEventListener one-to-one.
     */
    void onPeerAdded(String peer);

    void onPeerConnected(String peer);

    void onPeerError(String peer);

    void onPeerDisconnected(String peer);

    /**
     * name is the room name for the local preview sink.
     */
    void onVideoAdded(String name, ProxyVideoSink videoSink);

    void onVideoRemoved(String name);

    void onVideoSinksChanged(String peer, List<ProxyVideoSink> remoteSinks);

    void onPeerMessage(String peer, String message);
}
