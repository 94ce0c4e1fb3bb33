/*
 * Base for activities that supply a layout id and, optionally, a presenter. Subclasses can
 * override setupContentView or runInitHooks to change those steps while keeping their order in
 * onCreate. onDestroy releases the presenter and then the view bindings before the framework
 * teardown.
 */
package com.company.android.base.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.company.android.base.core.mvp.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the content view from getLayoutId(), binds ButterKnife, creates the presenter, then runs
 * the init hooks.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    public P presenter;
    /**
     * activity, context and mContext all refer to this same instance.
     */
    public AppCompatActivity activity = this;
    public AppCompatActivity context = this;
    public AppCompatActivity mContext = this;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public P createPresenter() {
        return null;
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void setupContentView() {
        setContentView(getLayoutId());
    }

    protected void runInitHooks(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        // Binding comes after setContentView because ButterKnife looks views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // A subclass may set presenter itself and return null.
        P p = createPresenter();
        if (p != null) presenter = p;
        runInitHooks(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the views are unbound.
        if (presenter != null) presenter.unbind();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
