/*
 * Base RxJava subscriber for API calls that shows a loading popup while a request runs and turns
 * failures into a toast. Neither outside taps nor Back can close the popup. onStart builds one
 * popup per subscriber on first use and shows it, and onFinish hides it. onError passes the
 * throwable to ApiHelper.handleThrowable and toasts the message of any exception that call throws.
 * Subclasses override the three shouldSuppressError hooks to stop that toast.
 */
package com.alronor.android.lease.rider.http.subscriber;

import android.content.Context;

import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.network.subscriber.BaseSubscriber;
import com.company.android.library.http.exception.ApiException;
import com.alronor.android.lease.rider.http.ApiHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import retrofit2.HttpException;

/**
 * 描述：基础的Subscriber，可重写 onError() 和onStart()来实现具体的错误处理
 */
public abstract class ApiSubscriber<T> extends BaseSubscriber<T> {

    public BasePopupView popupView;

    public ApiSubscriber(Context context) {
        super(context);
    }

    @Override
    public void onFinish() {
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        }
    }

    @Override
    public void onStart() {
        // No popup is shown when isRetryable() is false or no context was given.
        if (isRetryable() && context != null) {
            if (popupView == null) {
                popupView = new XPopup
                        .Builder(context)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(Boolean.valueOf(false))
                        .dismissOnBackPressed(Boolean.valueOf(false))
                        .asLoading();
            }
            // The popup is created once and reused; this check keeps a repeated start from showing
            // it a second time.
            if (!popupView.isShow()) {
                popupView.show();
            }
        }
    }

    /**
     * 默认错误统一处理
     *
     * @param e 错误
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only exceptions thrown by handleThrowable reach the toast; if it returns normally,
        // nothing more happens here.
        try {
            ApiHelper.handleThrowable(context, e);
        } catch (Exception custom) {
            // The hooks run from least to most context, and the first one to return true ends
            // handling. All of them return false by default, so every caught message is toasted.
            if (shouldSuppressError(custom)) return;
            // 特殊处理的错误不在此处再次处理
            if (shouldSuppressError(e, custom)) return;
            boolean isApiException = e instanceof ApiException;
            // True for any throwable that is neither ApiException nor retrofit2.HttpException, for
            // example an IOException from a dropped connection.
            boolean isUnknownError = !(isApiException || e instanceof HttpException);
            if (shouldSuppressError(e, custom, isApiException, isUnknownError)) return;
            ToastUtils.show(context, custom.getMessage());
        }
    }

    public boolean shouldSuppressError(Exception custom) {
        return false;
    }

    public boolean shouldSuppressError(Throwable e, Exception custom) {
        return false;
    }

    public boolean shouldSuppressError(Throwable e, Exception custom, boolean isApiException, boolean isUnknownError) {
        return false;
    }

}
