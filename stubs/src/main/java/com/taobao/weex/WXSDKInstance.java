// Stand-in for Weex (com.taobao.weex), not served on Maven Central (a whole JS engine). This plain stand-in
// has no JS runtime: render() (after loading the bundle, for renderByUrl) hands the listener an empty root view and
// reports success, or reports onException when there is no bundle or it can't be fetched. A page's call of a
// registered module comes in through callModuleMethod (the bridge's part), which keeps one module per instance.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXSDKInstance {
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private final Map<String, WXModule> mModules = new HashMap<>();

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        WXSDKManager.getInstance().postOnUiThread(() -> {
            if (mRenderListener == null) return;
            if (TextUtils.isEmpty(template)) {
                mRenderListener.onException(this, "wx_create_instance_error", "empty bundle for " + pageName);
                return;
            }
            FrameLayout root = new FrameLayout(mContext);
            mRenderListener.onViewCreated(this, root);
            mRenderListener.onRenderSuccess(this, root.getWidth(), root.getHeight());
        }, 0);
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        if (TextUtils.isEmpty(url)) {
            render(pageName, null, options, jsonInitData, flag);
            return;
        }
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                render(pageName, response.body().string(), options, jsonInitData, flag);
            } catch (Exception e) {
                WXSDKManager.getInstance().postOnUiThread(() -> {
                    if (mRenderListener != null) mRenderListener.onException(this, "wx_network_error", String.valueOf(e.getMessage()));
                }, 0);
            }
        }, "weex-bundle").start();
    }

    /** Would fire a global event in the page's JS; with no JS runtime here it is only logged. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.d("WXSDKInstance", "global event " + eventName + " " + params);
    }

    /** The bridge's call of a page into a registered module's @JSMethod (a JSCallback argument is the page's callback). */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) throws Exception {
        WXModule module = mModules.get(moduleName);
        if (module == null) {
            module = WXSDKEngine.MODULES.get(moduleName).newInstance();
            module.mWXSDKInstance = this;
            mModules.put(moduleName, module);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(JSMethod.class)) return method.invoke(module, args);
        }
        throw new NoSuchMethodException(moduleName + "." + methodName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : mModules.values()) module.onActivityResult(requestCode, resultCode, data);
    }
}
