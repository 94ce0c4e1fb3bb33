package com.company.android.library.http;

import com.company.android.library.R;

/**
 * Client-side failures, each with the string shown to the user.
 */
public enum ErrorType {

    JSON_PARSE_FAILED(R.string.json_parse_failed);

    private final int msgResId;

    ErrorType(int msgResId) {
        this.msgResId = msgResId;
    }

    public int getMsgResId() {
        return msgResId;
    }
}
