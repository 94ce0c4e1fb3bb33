/*
 * RxJava Observer base that checks the network at subscription and runs a finish hook when the
 * stream ends. onSubscribe stores the Disposable. If offline, it disposes at once and sends an
 * UnavailableNetworkException to onError; otherwise it calls onStart. Both onError and onComplete
 * call onFinish, so subclasses that override them without calling super skip onFinish.
 */
package com.company.android.base.network.subscriber;

import android.content.Context;

import com.company.android.base.network.R;
import com.company.android.base.network.exception.UnavailableNetworkException;
import com.company.android.base.network.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T>, Disposable {

    public Context context;

    public Disposable disposable;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void dispose() {
        // dispose and isDisposed delegate to the Disposable stored in onSubscribe, so calling
        // either before subscription throws a NullPointerException.
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        if(!NetworkUtil.isNetworkAvailable(context)) {
            dispose();
            // On this path onStart is never called, yet onFinish still runs through onError.
            onError(new UnavailableNetworkException(context.getResources().getString(R.string.network_is_not_available)));
        } else {
            onStart();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onStart();

    public abstract void onFinish();

    public boolean isRetryable() {
        return false;
    }

}
