package com.company.android.library.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ViewDataBinding;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.library.rx.BaseRxActivity;

/**
 * Base of every screen. A subclass may set its content through a data binding (bindLayout) and
 * overrides one of the init hooks, which run in the order of runInitHooks after the presenter is
 * created.
 */
public abstract class CompanyActivity<P extends BasePresenter> extends BaseRxActivity<P> {

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public ProgressDialog loadingDialog;

    /**
     * Returns the binding when it sets the content view itself, or null for a plain layout.
     */
    public ViewDataBinding bindLayout(int layoutId) {
        return null;
    }

    public void init(Bundle savedInstanceState) {
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initialize(Bundle savedInstanceState) {
    }

    public void initOnCreate(Bundle savedInstanceState) {
    }

    public void onInitData(Bundle savedInstanceState) {
    }

    public void setupContent(Bundle savedInstanceState) {
    }

    public void requestPermissionsAndInit(Bundle savedInstanceState) {
    }

    @Override
    protected void setupContentView() {
        if (bindLayout(getLayoutId()) == null) super.setupContentView();
    }

    @Override
    protected void runInitHooks(Bundle savedInstanceState) {
        init(savedInstanceState);
        initData(savedInstanceState);
        onInit(savedInstanceState);
        initView(savedInstanceState);
        initialize(savedInstanceState);
        initOnCreate(savedInstanceState);
        onInitData(savedInstanceState);
        setupContent(savedInstanceState);
        requestPermissionsAndInit(savedInstanceState);
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
