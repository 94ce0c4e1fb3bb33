/*
 * Presenter base that gives each presenter a handler on the main thread and builds Retrofit
 * service proxies when it is constructed. post queues work onto the UI thread until unbind removes
 * pending work and detaches the handler.
 */
package com.alronor.android.driverless_car.base.mvp;

import android.os.Handler;
import android.os.Looper;

import com.company.android.base.core.BasePresenterImpl;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.services.api.ApiService;
import com.alronor.android.driverless_car.http.services.apicode.ApiCodeService;
import com.alronor.android.driverless_car.http.services.iot.IotService;

public class AppBasePresenter<V> extends BasePresenterImpl<V> {
    public Handler handler;

    public AppBasePresenter(V view) {
        super(view);

        // Binding to the main looper makes post run runnables on the UI thread, whatever thread
        // calls it.
        handler = new Handler(Looper.getMainLooper());

        //添加apiService
        ApiService apiService = HttpManager
                .getManager()
                .getPrimaryRetrofit()
                .create(ApiService.class);

        ApiCodeService apiCodeService = HttpManager
                .getManager()
                .getSecondaryRetrofit()
                .create(ApiCodeService.class);

        IotService iotService = HttpManager
                .getManager()
                .getTertiaryRetrofit()
                .create(IotService.class);
    }

    /**
     * After unbind the handler is null, and the runnable is silently dropped.
     */
    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Queued runnables are removed before the superclass unbinds, so none of them run after this
     * call.
     */
    @Override
    public void unbind() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.unbind();
    }
}
