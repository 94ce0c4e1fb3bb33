/*
 * Holds three Retrofit instances in a process-wide singleton and runs RxJava observables on the io
 * scheduler, delivering results on the main thread. Each method-name family works on one field:
 * the Primary methods on secondaryRetrofit, the Secondary methods on tertiaryRetrofit and the
 * Tertiary methods on primaryRetrofit. The three set*Retrofit methods must run before initBaseUrls
 * or any base-URL setter, because those rebuild an existing instance. They must also run before
 * the getters, which throw while their field is null.
 */
package com.alronor.android.lease.rider.http;

import com.company.android.base.network.HttpConfiguration;
import com.company.android.base.network.HttpFactory;
import com.company.android.base.network.subscriber.BaseSubscriber;
import com.alronor.android.lease.rider.common.AppConsts;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HttpManager
{
    public Retrofit secondaryRetrofit;

    public Retrofit tertiaryRetrofit;

    public Retrofit primaryRetrofit;

    public HttpManager() {
    }

    public static class Holder {

        /**
         * Created when Holder is first initialized, for example by the first getInstance call.
         */
        static public HttpManager instance = new HttpManager();

        static public HttpManager getInstance() {
            return instance;
        }

    }

    static public HttpManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 初始化 Retrofit
     */
    public void setSecondaryRetrofit(HttpConfiguration httpConfiguration) {
        tertiaryRetrofit = HttpFactory.createRetrofit(httpConfiguration);
    }

    public void setTertiaryRetrofit(HttpConfiguration httpConfiguration) {
        primaryRetrofit = HttpFactory.createRetrofit(httpConfiguration);
    }

    public void setPrimaryRetrofit(HttpConfiguration httpConfiguration) {
        secondaryRetrofit = HttpFactory.createRetrofit(httpConfiguration);
    }

    public void initBaseUrls() {
        // The lease URL goes to the instance returned by getPrimaryRetrofit, and the other two get
        // the same API URL.
        setPrimaryBaseUrl(AppConsts.leaseBaseUrl);
        setSecondaryBaseUrl(AppConsts.apiBaseUrl);
        setTertiaryBaseUrl(AppConsts.apiBaseUrl);
    }

    /**
     * 获取 Retrofit
     */
    public Retrofit getSecondaryRetrofit() {
        if (null == tertiaryRetrofit)
            throw new UnsupportedOperationException("Please initialize");
        return tertiaryRetrofit;
    }

    public Retrofit getTertiaryRetrofit() {
        if (null == primaryRetrofit)
            throw new UnsupportedOperationException("Please initialize");
        return primaryRetrofit;
    }

    public Retrofit getPrimaryRetrofit() {
        if (null == secondaryRetrofit)
            throw new UnsupportedOperationException("Please initialize");
        return secondaryRetrofit;
    }

    /**
     * 修改 Base Url
     */
    public void setSecondaryBaseUrl(String baseUrl) {
        // newBuilder keeps the existing client and converters and only swaps the base URL; a null
        // field here throws NullPointerException.
        tertiaryRetrofit = tertiaryRetrofit.newBuilder().baseUrl(baseUrl).build();
    }

    public void setTertiaryBaseUrl(String baseUrl) {
        primaryRetrofit = primaryRetrofit.newBuilder().baseUrl(baseUrl).build();
    }

    public void setPrimaryBaseUrl(String baseUrl) {
        secondaryRetrofit = secondaryRetrofit.newBuilder().baseUrl(baseUrl).build();
    }

    public static <T> BaseSubscriber execute(Observable<T> observable, BaseSubscriber<T> baseSubscriber) {
        // Subscribing and disposing happen on io threads and callbacks on the main thread, and the
        // same subscriber object is returned to the caller.
        return observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(baseSubscriber);
    }

}
