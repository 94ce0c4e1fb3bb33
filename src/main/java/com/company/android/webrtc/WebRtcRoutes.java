/*
 * Posts each WebRTC status message to the RxBus instance under one fixed event code.
 */
package com.company.android.webrtc;

import com.company.android.base.eventbus.RxBus;

public class WebRtcRoutes {
    public static void postWebRtcEvent(String reason) {
        RxBus.getInstance().post(60101, reason);
    }
}
