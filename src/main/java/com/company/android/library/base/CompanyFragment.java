/*
 * Plugs data binding and a set of optional hooks into the base fragment class. inflateContentView
 * tries the binding factories before falling back to plain inflation. runInitHooks calls every
 * init hook in a fixed sequence, and onResume adds a per-resume hook. Every hook here is empty, so
 * a subclass overrides only the names it uses.
 */
package com.company.android.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.library.rx.BaseRxFragment;

/**
 * Base of every fragment. A subclass may inflate its view through a data binding (inflateBinding,
 * createView or createBinding) and overrides one of the init hooks, which run in the order of
 * runInitHooks once the view exists. lazyLoad runs with onLazyLoad, onFragmentResume on every
 * resume.
 */
public abstract class CompanyFragment<P extends BasePresenter> extends BaseRxFragment<P> {

    public ViewDataBinding inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return null;
    }

    public ViewDataBinding createView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return null;
    }

    public ViewDataBinding createBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return null;
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initialize(Bundle savedInstanceState) {
    }

    public void initOnCreate(Bundle savedInstanceState) {
    }

    public void onFragmentInit(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    /**
     * An overload with only a Bundle, separate from the framework's onCreateView with an inflater.
     * It is only the last init hook.
     */
    public void onCreateView(Bundle savedInstanceState) {
    }

    public void lazyLoad() {
    }

    public void onFragmentResume() {
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        int layoutId = getLayoutId();
        // Factories are tried in order and the first non-null binding wins; when all return null
        // the base class inflates the layout. For example, a subclass overriding only
        // createBinding sees the first two return null, and its binding's root becomes the view.
        ViewDataBinding binding = inflateBinding(inflater, layoutId, container);
        if (binding == null) binding = createView(inflater, layoutId, container);
        if (binding == null) binding = createBinding(inflater, layoutId, container);
        return binding != null ? binding.getRoot() : super.inflateContentView(inflater, container);
    }

    @Override
    protected void runInitHooks(Bundle savedInstanceState) {
        // All hooks run in this order on one call with the same bundle; initData, inherited from
        // the base class, runs second.
        init(savedInstanceState);
        initData(savedInstanceState);
        initialize(savedInstanceState);
        initOnCreate(savedInstanceState);
        onFragmentInit(savedInstanceState);
        initView(savedInstanceState);
        onCreateView(savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        lazyLoad();
    }

    @Override
    public void onResume() {
        // super runs first, so the base resume handling is done before the hook.
        super.onResume();
        onFragmentResume();
    }
}
