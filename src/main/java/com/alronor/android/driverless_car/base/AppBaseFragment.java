/*
 * Fragment counterpart of the base activity. When attached it builds Retrofit service proxies from
 * HttpManager and a handler tied to the host activity. When destroyed it removes pending handler
 * work and sets the handler to null.
 */
package com.alronor.android.driverless_car.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;
import com.company.android.library.base.CompanyFragment;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.services.api.ApiService;
import com.alronor.android.driverless_car.http.services.apicode.ApiCodeService;
import com.alronor.android.driverless_car.http.services.iot.IotService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

public abstract class AppBaseFragment<P extends BasePresenter>
        extends CompanyFragment<P>
        implements BaseView {


    public ApiCodeService apiCodeService;
    public SHandler handler;

    /**
     * onAttach runs before onCreate, so apiCodeService and handler are set before any later
     * lifecycle method reads them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        RxPermissions rxPermissions = new RxPermissions(this);

        //初始化http请求
        ApiService apiService = HttpManager
                .getManager()
                .getPrimaryRetrofit()
                .create(ApiService.class);

        apiCodeService = HttpManager
                .getManager()
                .getSecondaryRetrofit()
                .create(ApiCodeService.class);

        IotService iotService = HttpManager
                .getManager()
                .getTertiaryRetrofit()
                .create(IotService.class);

        // The cast requires the attach context to be an Activity; any other Context throws
        // ClassCastException.
        handler = new SHandler((Activity) context);
    }

    @Override
    public void onDestroy() {
        // After this, handler is null, so later callers must check it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }


    /**
     * A separate class from the activity's SHandler, holding the host activity only weakly in the
     * same way.
     */
    public static class SHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public SHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

    }
}
