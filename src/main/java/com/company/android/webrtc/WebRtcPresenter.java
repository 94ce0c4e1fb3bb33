/*
 * Bridges a view to a single WebRtcClient. startSession creates the client once with fixed
 * 1280x720 capture at 25 fps and forwards each client event to the view; the other calls pass
 * through only while a client exists. onDestroy releases the client before dropping the view.
 */
package com.company.android.webrtc;

import android.content.Context;

import java.util.List;

import org.webrtc.EglBase;

public class WebRtcPresenter implements WebRtcContract.Presenter {
    public WebRtcContract.View view;
    public WebRtcClient client;
    public Context context;

    public WebRtcPresenter(WebRtcContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // Releasing first detaches the client's listener before view is nulled.
        if (client != null) {
            client.release();
            client = null;
        }
        context = null;
        view = null;
    }

    @Override
    public void startSession(String signallingServer, String roomName, String localUserId, String defaultPeerId,
                             EglBase eglBase, boolean enableAudio, boolean enableVideo) {
        // A second startSession while a client exists is ignored, even with a different server,
        // room or media flags.
        if (client == null) {
            WebRtcClient.Parameters parameters = new WebRtcClient.Parameters();
            parameters.width = 1280;
            parameters.height = 720;
            parameters.frameRate = 25;
            parameters.enableAudio = enableAudio;
            parameters.enableVideo = enableVideo;
            // Derived so audio-only or video-only sessions still build the local stream; with both
            // flags false nothing local is created.
            parameters.enableMedia = enableAudio || enableVideo;

            client = new WebRtcClient(context, signallingServer, roomName, localUserId, defaultPeerId, eglBase,
                parameters, new WebRtcClient.OnEventListener() {
                    @Override
                    public void onPeerAdded(String peer) {
                        view.onPeerAdded(peer);
                    }

                    @Override
                    public void onPeerConnected(String peer) {
                        view.onPeerConnected(peer);
                    }

                    @Override
                    public void onPeerError(String peer) {
                        view.onPeerError(peer);
                    }

                    @Override
                    public void onPeerDisconnected(String peer) {
                        view.onPeerDisconnected(peer);
                    }

                    @Override
                    public void onVideoAdded(String name, ProxyVideoSink videoSink) {
                        view.onVideoAdded(name, videoSink);
                    }

                    @Override
                    public void onVideoRemoved(String name) {
                        view.onVideoRemoved(name);
                    }

                    @Override
                    public void onVideoSinksChanged(String peer, List<ProxyVideoSink> remoteSinks) {
                        view.onVideoSinksChanged(peer, remoteSinks);
                    }

                    @Override
                    public void onPeerMessage(String peer, String message) {
                        view.onPeerMessage(peer, message);
                    }
            });
        }
    }

    @Override
    public void relayMessage(String peer, String message) {
        if (client != null) {
            client.relayToPeer(peer, message);
        }
    }

    /**
     * Reports whether the peer is in the client's connected set, not whether signalling sees it
     * online.
     */
    @Override
    public boolean isPeerOnline(String peer) {
        if (client != null) {
            return client.hasPeer(peer);
        }
        return false;
    }

    @Override
    public boolean toggleAudio() {
        if (client != null) {
            return client.toggleAudio();
        }
        return false;
    }
}
