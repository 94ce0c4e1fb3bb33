/*
 * Base activity for the app's MVP screens. On creation it makes the window fullscreen with no
 * title, builds Retrofit service proxies from the shared HttpManager, and creates a handler, all
 * before the superclass onCreate runs. Each onResume hides the system bars again. One loading
 * popup is built on first use and reused by showLoading and hideLoading. onDestroy clears pending
 * handler work, stops both executors and sets these fields to null, so subclasses must not use
 * them after destroy.
 */
package com.alronor.android.driverless_car.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;
import com.company.android.library.base.CompanyActivity;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.services.api.ApiService;
import com.alronor.android.driverless_car.http.services.apicode.ApiCodeService;
import com.alronor.android.driverless_car.http.services.iot.IotService;
import com.alronor.android.driverless_car.util.SystemBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: BaseActivity
 */
public abstract class AppBaseActivity<P extends BasePresenter>
        extends CompanyActivity<P>
        implements BaseView {

    public ApiService apiService;
    public ApiCodeService apiCodeService;

    public BasePopupView loadingPopup;    //加载动画
    public SHandler handler;
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    /**
     * The window feature is requested before super.onCreate, because Android rejects
     * requestWindowFeature once content has been set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RxPermissions rxPermissions = new RxPermissions(this);

        //初始化http请求
        apiService = HttpManager
                .getManager()
                .getPrimaryRetrofit()
                .create(ApiService.class);

        // Each service interface is created from a different Retrofit instance held by the
        // HttpManager singleton.
        apiCodeService = HttpManager
                .getManager()
                .getSecondaryRetrofit()
                .create(ApiCodeService.class);

        IotService iotService = HttpManager
                .getManager()
                .getTertiaryRetrofit()
                .create(IotService.class);

        // The no-argument Handler constructor binds to the current thread's looper, which is the
        // main looper since onCreate runs on the UI thread.
        handler = new SHandler(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and runnable, and shutdownNow
     * interrupts running tasks and discards queued ones; super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (singleExecutor != null) {
            singleExecutor.shutdownNow();
            singleExecutor = null;
        }

        if (cachedExecutor != null) {
            cachedExecutor.shutdownNow();
            cachedExecutor = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bars are hidden again on every resume because they can reappear while the activity
        // is in the background.
        SystemBarUtil.hideSystemBars(getWindow());
    }

    /**
     * The popup is built once and cannot be closed by the back button or an outside touch. Every
     * call updates its title but shows it only if it is hidden, so showLoading("A") followed by
     * showLoading("B") leaves one popup titled "B".
     */
    public void showLoading(String message) {
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .asLoading();
        }
        ((LoadingPopupView) loadingPopup).setTitle(message);

        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
    }

    /**
     * Does nothing if the popup was never created or is already hidden.
     */
    public void hideLoading() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Returns null after onDestroy.
     */
    public Handler getHandler() {
        return handler;
    }


    /**
     * Static, and holds the activity only through a WeakReference, so queued messages do not keep
     * a destroyed activity reachable.
     */
    public static class SHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public SHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }
    }
}
