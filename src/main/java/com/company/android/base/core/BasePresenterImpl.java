/*
 * Ties a presenter to its view and that view's Activity, and gathers Rx subscriptions so unbind
 * can cancel them together; after unbind, view and activity are null.
 */
package com.company.android.base.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.company.android.base.core.mvp.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * activity is the view itself when it is an Activity, or the host of a Fragment view.
 */
public class BasePresenterImpl<V> implements BasePresenter {

    public V view;
    public Context activity;
    public CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof Fragment) {
            // Null when the fragment is not attached; a view that is neither an Activity nor a
            // Fragment also leaves activity null.
            activity = ((Fragment) view).getActivity();
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void unbind() {
        disposables.clear();
        view = null;
        activity = null;
    }
}
