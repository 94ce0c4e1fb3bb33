/*
 * Fragment counterpart of AppBaseActivity. In onAttach it creates the permission helper, the three
 * services from HttpManager's Retrofits and a Handler, and in onDestroy it clears and drops the
 * handler. Unlike the activity, it owns no executors.
 */
package com.alronor.android.lease.rider.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;
import com.company.android.library.base.CompanyFragment;
import com.alronor.android.lease.rider.DWApplication;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.api.ApiService;
import com.alronor.android.lease.rider.http.services.apicode.ApiCodeService;
import com.alronor.android.lease.rider.http.services.lease.LeaseService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

public abstract class AppBaseFragment<P extends BasePresenter> extends CompanyFragment<P> implements BaseView {
    public SHandler handler;

    public Handler getHandler() {
        return handler;
    }

    public static class SHandler extends Handler {
        public SHandler(Activity activity) {
            new WeakReference<>(activity);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fields are set after super.onAttach and again on every attach, so a re-attached fragment
        // gets fresh service instances.
        super.onAttach(context);
        DWApplication application = (DWApplication) ((Activity) mContext).getApplication();
        rxPermissions = new RxPermissions(this);
        leaseService = HttpManager.getInstance().getPrimaryRetrofit().create(LeaseService.class);
        apiCodeService = HttpManager.getInstance().getTertiaryRetrofit().create(ApiCodeService.class);
        apiService = HttpManager.getInstance().getSecondaryRetrofit().create(ApiService.class);
        handler = new SHandler((Activity) context);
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
            // Clears all pending callbacks and messages; getHandler returns null afterwards until
            // the next onAttach.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
