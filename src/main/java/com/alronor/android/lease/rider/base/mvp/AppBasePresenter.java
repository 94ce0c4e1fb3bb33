/*
 * Base presenter that, on construction, asks the HttpManager singleton for its three Retrofit
 * instances and creates a service proxy from each: LeaseService from the primary, ApiService from
 * the secondary and ApiCodeService from the tertiary. Only the ApiCodeService proxy is kept, in a
 * public field that subclasses can call.
 */
package com.alronor.android.lease.rider.base.mvp;

import com.company.android.base.core.BasePresenterImpl;
import com.company.android.base.core.mvp.BaseView;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.api.ApiService;
import com.alronor.android.lease.rider.http.services.apicode.ApiCodeService;
import com.alronor.android.lease.rider.http.services.lease.LeaseService;

public class AppBasePresenter<V extends BaseView> extends BasePresenterImpl<V> {

    public ApiCodeService apiCodeService;

    public AppBasePresenter(V view) {
        super(view);
        LeaseService leaseService = HttpManager.getInstance().getPrimaryRetrofit().create(LeaseService.class);

        ApiService apiService = HttpManager.getInstance().getSecondaryRetrofit().create(ApiService.class);

        apiCodeService = HttpManager.getInstance().getTertiaryRetrofit().create(ApiCodeService.class);
    }

}
