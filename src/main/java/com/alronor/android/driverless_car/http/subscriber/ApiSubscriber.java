/*
 * Base RxJava subscriber for API calls that shows a modal loading popup while a request runs and
 * sends failures to a shared handler before falling back to subclass hooks. onStart builds one
 * popup on first use and reuses it, and onFinish dismisses it. onError first calls the base class
 * and then ApiHelper.handleException. Only when that handler throws are its exception and the
 * original error offered to the three handleCustomException overloads in turn, and the handler's
 * exception message is toasted if none of them returns true.
 */
package com.alronor.android.driverless_car.http.subscriber;

import android.content.Context;

import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.network.subscriber.BaseSubscriber;
import com.company.android.library.http.exception.ApiException;
import com.alronor.android.driverless_car.http.ApiHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import retrofit2.HttpException;

/**
 * Api订阅者
 */
public abstract class ApiSubscriber<T> extends BaseSubscriber<T> {
    /**
     * Stays null unless isRetryable() is true and a context exists at start. Once built, it is
     * reused, so repeated onStart calls never stack new popups.
     */
    public BasePopupView loadingPopup;


    public ApiSubscriber(Context context) {
        super(context);
    }


    @Override
    public void onFinish() {
        // 关闭加载框
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }


    @Override
    public void onStart() {
        // 显示提示框
        if (isRetryable() && context != null) {
            if (loadingPopup == null) {
                // Back press and outside touches cannot close this popup, so it stays until code
                // such as onFinish dismisses it.
                loadingPopup = new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasShadowBg(false).asLoading();
            }
            // The isShow check keeps a popup that is already visible from being shown again when
            // onStart runs a second time.
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // The fallback paths receive the exception thrown by the handler, not the original error.
        // The original e reaches only the two- and four-argument hooks.
        try {
            //尝试捕获全局异常
            ApiHelper.handleException(context, e);

        } catch (Exception exception) {
            // These flags describe the original error e, not the handler's exception. For example,
            // an IOException as e with an ApiException thrown by the handler gives isApiException
            // false.
            boolean isApiException = e instanceof ApiException;
            // True only when e is a Retrofit HttpException.
            boolean isHttpException = e instanceof HttpException;

            //尝试捕获自定义异常
            if (handleCustomException(exception)) {

            } else if (handleCustomException(e, exception)) {

            } else if (handleCustomException(e, exception, isApiException, isHttpException)) {

            } else {
                //使用基类的
                ToastUtils.show(context, exception.getMessage());
            }
        }
    }


    /**
     * 处理自定义异常
     */
    public boolean handleCustomException(Exception e) {
        // Each default hook returns false, so unhandled errors reach the toast. A subclass returns
        // true to stop the chain at the first overload that claims the error.
        return false;
    }


    /**
     * 处理自定义异常
     */
    public boolean handleCustomException(Throwable e, Exception exception) {
        return false;
    }


    /**
     * 处理自定义异常
     */
    public boolean handleCustomException(Throwable e, Exception exception, boolean isApiException, boolean isHttpException) {
        return false;
    }
}
