package com.alronor.android.lease.rider.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** A JzvdStd that starts its video again each time it plays to the end. */
public class JzvdStdLoop extends JzvdStd {

    public JzvdStdLoop(Context context) {
        super(context);
    }

    public JzvdStdLoop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (screen != SCREEN_FULLSCREEN) {
            startVideo();
        }
    }
}
