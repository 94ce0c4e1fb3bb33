/*
 * Turns network and API failures into user feedback. Session-expiry codes and a kicked-out code
 * open dialogs through UserHelper and return normally, while every other failure is thrown as a
 * plain Exception whose message is meant for display. handleThrowable sorts a throwable by type
 * and hands it to handleErrorType, handleApiError or handleServerError.
 */
package com.alronor.android.lease.rider.http;

import android.content.Context;
import android.content.res.Resources;

import com.company.android.base.network.exception.UnavailableNetworkException;
import com.company.android.library.http.ErrorType;
import com.company.android.library.http.exception.ApiException;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.util.biz.UserHelper;

import retrofit2.HttpException;

public class ApiHelper
{

    public static void handleThrowable(Context context, Throwable throwable)
        throws Exception
    {
        // An ApiException that has an ErrorType uses that type's message resource; without one,
        // its own code and message are used.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            ErrorType errType = apiException.getErrorType();

            if (errType != null) {
                handleErrorType(context, errType);
            }
            else {
                handleApiError(context, apiException.getErrCode(), apiException.getErrMessage());
            }

        }
        else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            handleServerError(context, String.valueOf(httpException.code()), httpException.message());
        }
        else {
            // Any other throwable is rethrown. An UnavailableNetworkException keeps its own
            // message, and the rest get the generic no-network text.
            String msg;
            if (throwable instanceof UnavailableNetworkException) {
                msg = throwable.getMessage();
            }
            else {
                msg = context.getString(R.string.network_is_not_available);
            }
            throw new Exception(msg);
        }
    }

    public static void handleErrorType(Context context, ErrorType errType)
        throws Exception
    {
        int msgId = errType.getMsgResId();
        Resources resources = context.getResources();

        // The switch has only a default branch, so every ErrorType ends in an exception.
        switch (errType) {
            default:
                String errMsg = resources.getString(msgId);
                throw new Exception(errMsg);
        }
    }

    public static void handleApiError(Context context, String errCode, String errMessage)
        throws Exception
    {
        // Codes "4003", "401" and "4004" mean an expired session, and "4006" a kicked-out user.
        // errCode must not be null, because a switch on a null String throws NullPointerException.
        switch (errCode) {
            case "4003":
            case "401":
            case "4004":
                UserHelper.showSessionExpiredDialog(context);
                break;
            case "4006":
                UserHelper.showKickedOutDialog(context);
                break;
            default:
                throw new Exception(errMessage);
        }
    }

    public static void handleServerError(Context context, String errCode, String errMessage)
        throws Exception
    {
        switch (errCode) {
            case "4003":
            case "401":
            case "4004":
                UserHelper.showSessionExpiredDialog(context);
                break;
            case "4006":
                UserHelper.showKickedOutDialog(context);
                break;
            // A "500" keeps the server's message. For example, a 404 passed on by handleThrowable
            // ends at the default branch with the generic network text.
            case "500":
                throw new Exception(errMessage);
            default:
                throw new Exception(context.getResources().getString(R.string.network_exception_please_try_again));
        }
    }

}
