package com.company.android.webrtc;

import org.webrtc.EglBase;

public interface WebRtcContract$Presenter {
    /**
     * Releases the whole session; the presenter is unusable afterwards.
     */
    void onDestroy();

    void relayMessage(String peer, String message);

    /**
     * Reports a connected peer, not signalling presence.
     */
    boolean isPeerOnline(String peer);

    boolean toggleAudio();

    void startSession(String signallingServer, String roomName, String localUserId, String defaultPeerId,
                      EglBase eglBase, boolean enableAudio, boolean enableVideo);
}
