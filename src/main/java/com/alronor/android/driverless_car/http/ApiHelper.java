/*
 * Turns a failed network call into either a user-facing dialog or a thrown Exception whose message
 * is display text. handleException sorts the throwable by kind: an ApiException with an ErrorType
 * goes to throwErrorTypeMessage, and one without goes to handleErrorCode. A retrofit HttpException
 * goes to handleHttpError, and anything else becomes a generic message. Codes 401, 4003 and 4006
 * open a session dialog and return normally; every other outcome throws.
 */
package com.alronor.android.driverless_car.http;

import android.content.Context;

import com.company.android.base.network.exception.UnavailableNetworkException;
import com.company.android.library.http.ErrorType;
import com.company.android.library.http.exception.ApiException;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.biz.UserHelper;

import retrofit2.HttpException;

public class ApiHelper {

  public static void handleException(Context context, Throwable e) throws Exception {
    if (e instanceof ApiException) {
      ApiException apiException = (ApiException) e;
      ErrorType errorType = apiException.getErrorType();
      // throwErrorTypeMessage always throws, so when an ErrorType is set the error code below is
      // never checked.
      if (errorType != null) {
        throwErrorTypeMessage(context, errorType);
      }
      handleErrorCode(context, apiException.getErrCode(), apiException.getErrMessage());
    } else if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      // The HTTP status is passed as text, so a 404 becomes "404", falls to the default branch and
      // throws the unstable-network message.
      handleHttpError(context, String.valueOf(httpException.code()), httpException.message());
    } else {
      String error;
      if (e instanceof UnavailableNetworkException) {
        error = e.getMessage();
      } else {
        error = context.getString(R.string.network_unstable_please_try_later);
      }
      throw new Exception(error);
    }
  }

  public static void handleErrorCode(Context context, String errCode, String errMessage)
      throws Exception {
    switch (errCode) {
      case "401":
      case "4003":
        UserHelper.showExpiredDialog(context);
        break;
      case "4006":
        UserHelper.showKickedDialog(context);
        break;
      default:
        throw new Exception(errMessage);
    }
  }

  public static void throwErrorTypeMessage(Context context, ErrorType errorType) throws Exception {
    int resId = errorType.getMsgResId();
    throw new Exception(context.getResources().getString(resId));
  }

  public static void handleHttpError(Context context, String status, String message)
      throws Exception {
    switch (status) {
      case "500":
        throw new Exception(message);
      case "401":
      case "4003":
        UserHelper.showExpiredDialog(context);
        break;
      case "4006":
        UserHelper.showKickedDialog(context);
        break;
      default:
        throw new Exception(context.getString(R.string.network_unstable_please_try_later));
    }

  }

}
