package com.company.android.base.eventbus;

public enum ThreadMode {
    /**
     * Delivered on the posting thread.
     */
    CURRENT_THREAD,
    /**
     * Delivered on the Android main thread.
     */
    MAIN
}
