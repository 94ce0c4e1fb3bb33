/*
 * Video sink that forwards each frame to up to two target sinks, first then second, skipping unset
 * ones; every method that touches the targets is synchronized, so a swap or clear waits for any
 * frame being delivered.
 */
package com.company.android.webrtc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public class ProxyVideoSink implements VideoSink {

    public VideoSink firstSink;
    public VideoSink secondSink;

    public synchronized void setFirstSink(VideoSink firstSink) {
        this.firstSink = firstSink;
    }

    public synchronized void setSecondSink(VideoSink secondSink) {
        this.secondSink = secondSink;
    }

    @Override
    synchronized public void onFrame(VideoFrame videoFrame) {
        if (firstSink != null) {
            firstSink.onFrame(videoFrame);
        }
        if (secondSink != null) {
            secondSink.onFrame(videoFrame);
        }
    }

    synchronized public void clear() {
        firstSink = null;
        secondSink = null;
    }

    public void onTrack(VideoTrack videoTrack) {

    }
}
