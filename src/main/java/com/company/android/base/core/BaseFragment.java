/*
 * Base for fragments with a layout id, an optional presenter and visibility hooks. onCreateView
 * builds and binds the view. onViewCreated creates a presenter if none exists, runs the init hooks
 * and marks the fragment initialized. onResume, setUserVisibleHint and onHiddenChanged each call
 * dispatchVisible under their own visibility checks, which covers both pager tabs and show/hide
 * transactions.
 */
package com.company.android.base.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.company.android.base.core.mvp.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds ButterKnife, creates the presenter and runs the init hooks once
 * the view exists. onLazyLoad runs the first time the fragment is visible after that, onVisible
 * every time it becomes visible.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    public P presenter;
    public Context context;
    public Context mContext;
    public FragmentActivity activity;
    public View rootView;
    /**
     * Set once the view exists and init has run; until then dispatchVisible ignores calls.
     */
    public boolean isInitialized;
    /**
     * Limits onLazyLoad to one call per view, and is reset in onDestroyView so that a recreated
     * view loads again.
     */
    public boolean isLazyLoaded;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public P createPresenter() {
        return null;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void onLazyLoad() {
    }

    public void onVisible() {
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void runInitHooks(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateContentView(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter kept from an earlier view is reused rather than replaced.
        if (presenter == null) {
            P p = createPresenter();
            if (p != null) presenter = p;
        }
        runInitHooks(savedInstanceState);
        isInitialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed because a pager sets the hint to false for off-screen pages that
        // are still resumed.
        if (!isHidden() && getUserVisibleHint()) dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before the fragment is resumed; in that case onResume does the
        // dispatch.
        if (isVisibleToUser && isResumed()) dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) dispatchVisible();
    }

    protected void dispatchVisible() {
        // Early calls, such as a hint set before the view is created, are dropped.
        if (!isInitialized) return;
        if (!isLazyLoaded) {
            isLazyLoaded = true;
            onLazyLoad();
        }
        onVisible();
    }

    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        unbindViews();
        // Cleared together with the view, so visibility changes before the next onViewCreated do
        // nothing.
        isInitialized = false;
        isLazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.unbind();
        // Cleared so that a fragment shown again (e.g. by a pager) creates its presenter anew.
        presenter = null;
        super.onDestroy();
    }
}
