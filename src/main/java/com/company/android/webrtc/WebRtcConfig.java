/*
 * Static settings shared by every WebRtcClient: autoJoinEnabled is read at each check, while
 * audioVolume and the ids are read only when local media is created, so later changes leave
 * existing tracks unchanged.
 */
package com.company.android.webrtc;

import java.util.ArrayList;
import java.util.List;

public class WebRtcConfig {
    public static boolean autoJoinEnabled = true;
    public static int audioVolume = 10;
    public static String videoTrackId = "videoTrack";
    public static String audioTrackId = "audiotrack";
    public static String localStreamId = "localMediaStream";
    public static String platformTag = "android";
    public static List<String> stunServers = new ArrayList<>();
    /**
     * Stores the given list itself, not a copy.
     */
    public static void setStunServers(List<String> stuns) {
        stunServers = stuns;
    }

    public static void setAutoJoinEnabled(boolean enabled) {
        autoJoinEnabled = enabled;
    }
    public static void setAudioVolume(int volume) {
        audioVolume = volume;
    }
    public static void setLogEnabled(boolean enabled) {
        Logger.setTag("WebRTC");
        Logger.setEnabled(enabled);
        Logger.setStackTraceEnabled(enabled);
    }
}
