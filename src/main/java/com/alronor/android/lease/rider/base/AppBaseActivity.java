/*
 * Base activity that gives each screen a runtime-permission helper, the three Retrofit-backed
 * services built from HttpManager, a Handler and two executors, then releases the handler and
 * executors in onDestroy. The services rely on DWApplication having set all three Retrofits before
 * any activity is created.
 */
package com.alronor.android.lease.rider.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;
import com.company.android.library.base.CompanyActivity;
import com.alronor.android.lease.rider.DWApplication;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.api.ApiService;
import com.alronor.android.lease.rider.http.services.apicode.ApiCodeService;
import com.alronor.android.lease.rider.http.services.lease.LeaseService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppBaseActivity<P extends BasePresenter> extends CompanyActivity<P> implements BaseView {

    public SHandler handler;
    /**
     * Both executors are created with each activity instance and shut down in onDestroy.
     */
    public ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();//单线程执行器
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();//缓存的执行器



    public void executeInBackground(Runnable runnable) {
        // After onDestroy sets the pool to null, calls are silently dropped instead of throwing; a
        // null runnable is ignored too.
        if (cachedThreadPool != null && runnable != null) {
            cachedThreadPool.execute(runnable);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public static class SHandler extends Handler {
        public SHandler(Activity activity) {
            new WeakReference<>(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DWApplication application = (DWApplication) getApplication();
        rxPermissions = new RxPermissions(this);
        // Services are assigned before super.onCreate, so they are already set for any code the
        // base class runs during its own onCreate.
        leaseService = HttpManager.getInstance().getPrimaryRetrofit().create(LeaseService.class);
        apiService = HttpManager.getInstance().getSecondaryRetrofit().create(ApiService.class);
        apiCodeService = HttpManager.getInstance().getTertiaryRetrofit().create(ApiCodeService.class);
        handler = new SHandler(this);
        super.onCreate(savedInstanceState);
        /*app 启动统计*/
        PushAgent.getInstance(mContext).onAppStart();
    }

    /**
     * 运行时权限
     */
    public RxPermissions rxPermissions;

    /**
     * 租赁API
     */
    public LeaseService leaseService;

    /**
     * API标识+code模式的泛型数据
     */
    public ApiCodeService apiCodeService;

    /**
     * API服务
     */
    public ApiService apiService;

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so nothing posted through
            // this handler runs after the activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (singleThreadExecutor != null) {
            // shutdownNow interrupts running tasks and discards queued ones rather than waiting
            // for them.
            singleThreadExecutor.shutdownNow();
            singleThreadExecutor = null;
        }
        if (cachedThreadPool != null) {
            cachedThreadPool.shutdownNow();
            cachedThreadPool = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
