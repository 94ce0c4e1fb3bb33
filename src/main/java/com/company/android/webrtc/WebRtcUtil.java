/*
 * Builds a capturer for the front camera, using the Camera2 API when the system supports it and
 * Camera1 otherwise; createVideoCapturer hands the chosen enumerator to createFrontCapturer.
 */
package com.company.android.webrtc;

import android.content.Context;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

public class WebRtcUtil {
    /**
     * 创建前置摄像头的视频采集对象，失败时返回null
     */
    public static VideoCapturer createVideoCapturer(Context context) {
        try {
            if (Camera2Enumerator.isSupported(context)) {
                return createFrontCapturer(new Camera2Enumerator(context));
            } else {
                // true makes Camera1 capture into textures, matching the SurfaceTextureHelper that
                // WebRtcClient supplies.
                return createFrontCapturer(new Camera1Enumerator(true));
            }
        } catch (Exception e) { }
        return null;
    }

    /**
     * Returns the first front-facing device that yields a non-null capturer, or null when none
     * does; the null events handler means no camera events are reported.
     */
    public static VideoCapturer createFrontCapturer(CameraEnumerator enumerator) {
        final String[] names = enumerator.getDeviceNames();
        for (String name : names) {
            if (enumerator.isFrontFacing(name)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(name, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        return null;
    }
}
