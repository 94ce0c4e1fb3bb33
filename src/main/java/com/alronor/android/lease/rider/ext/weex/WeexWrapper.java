/*
 * Ties one WXSDKInstance to an activity or fragment. The constructor stores the context, creates
 * the instance with this wrapper as its render listener, and registers the wrapper as a lifecycle
 * observer of the owner. render loads a bundle from an asset path and renderByUrl from a URL, both
 * appending asynchronously. When Weex creates the root view, onViewCreated passes it to the
 * Callback. setCallback should therefore run before rendering, or that view is dropped.
 */
package com.alronor.android.lease.rider.ext.weex;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.company.android.base.core.ILifecycle;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.Map;

public class WeexWrapper implements ILifecycle, IWXRenderListener {

    public Context context;
    public WXSDKInstance instance;
    public Callback callback;

    public interface Callback {

        void onViewCreated(WXSDKInstance instance, View view);

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public WeexWrapper(FragmentActivity activity) {
        this.context = activity;
        initInstance();
        activity.getLifecycle().addObserver(this);
    }

    public WeexWrapper(Fragment fragment) {
        // getActivity returns null for a fragment that is not attached, so the fragment must be
        // attached when the wrapper is built.
        this.context = fragment.getActivity();
        initInstance();
        fragment.getLifecycle().addObserver(this);
    }

    public final void initInstance() {
        // The guard makes repeated calls reuse the existing instance and listener registration.
        if (this.instance == null) {
            this.instance = new WXSDKInstance(this.context);
            this.instance.registerRenderListener(this);
        }
    }

    public void render(String pageName, String assetPath, Map<String, Object> params) {
        this.instance.render(
                pageName,
                WXFileUtils.loadAsset(assetPath, this.instance.getContext()),
                params,
                null,
                WXRenderStrategy.APPEND_ASYNC
        );
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> params) {
        this.instance.renderByUrl(
                pageName,
                url,
                params,
                null,
                WXRenderStrategy.APPEND_ASYNC
        );
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // With no callback set, the created view is not handed on anywhere.
        if (this.callback != null) {
            this.callback.onViewCreated(instance, view);
        }
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

}
