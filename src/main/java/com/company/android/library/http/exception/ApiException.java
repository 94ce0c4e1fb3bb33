package com.company.android.library.http.exception;

import com.company.android.library.http.ErrorType;

/**
 * A failed API call: either a client-side ErrorType, or the server's status code and message.
 * Unchecked, so response converters can throw it.
 */
public class ApiException extends RuntimeException {

    private ErrorType errorType;
    private String errCode;
    private String errMessage;

    public ApiException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }

    public ApiException(String errCode, String errMessage) {
        super(errMessage);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
