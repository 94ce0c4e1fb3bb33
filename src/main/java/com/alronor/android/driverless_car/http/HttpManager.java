/*
 * Holds three Retrofit clients in one process-wide instance reached through getManager. Each
 * client must first be built by its initX method from an HttpConfiguration, and the getters throw
 * until then. The base URL setters replace a client with a copy of itself that points at the new
 * URL, so initAll can only run after all three init methods.
 */
package com.alronor.android.driverless_car.http;

import com.company.android.base.network.HttpConfiguration;
import com.company.android.base.network.HttpFactory;
import com.alronor.android.driverless_car.common.AppConsts;

import retrofit2.Retrofit;

public class HttpManager {

  public Retrofit primaryRetrofit;
  public Retrofit secondaryRetrofit;
  public Retrofit tertiaryRetrofit;

  public static HttpManager getManager() {
    return HttpManager.Holder.getInstance();
  }

  /**
   * The instance is created when Holder is first loaded, which happens on the first getManager
   * call.
   */
  public static class Holder {

    public static HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
      return instance;
    }
  }

  public void initPrimary(HttpConfiguration configuration) {
    this.primaryRetrofit = HttpFactory.createRetrofit(configuration);
  }

  public void initSecondary(HttpConfiguration configuration) {
    this.secondaryRetrofit = HttpFactory.createRetrofit(configuration);
  }

  public void initTertiary(HttpConfiguration configuration) {
    this.tertiaryRetrofit = HttpFactory.createRetrofit(configuration);
  }

  public void initAll() {
    setPrimaryBaseUrl(AppConsts.apiUrl);
    setSecondaryBaseUrl(AppConsts.apiUrl);
    setTertiaryBaseUrl(AppConsts.deviceClassUrl);
  }

  public Retrofit getPrimaryRetrofit() {
    if (null == primaryRetrofit) {
      throw new UnsupportedOperationException("Please initialize");
    }
    return primaryRetrofit;
  }

  public Retrofit getSecondaryRetrofit() {
    if (null == secondaryRetrofit) {
      throw new UnsupportedOperationException("Please initialize");
    }
    return secondaryRetrofit;
  }

  public Retrofit getTertiaryRetrofit() {
    if (null == tertiaryRetrofit) {
      throw new UnsupportedOperationException("Please initialize");
    }
    return tertiaryRetrofit;
  }

  /**
   * Retrofit instances cannot change their base URL, so the field is swapped for a rebuilt copy;
   * services already created from the old client keep the old URL.
   */
  public void setPrimaryBaseUrl(String baseUrl) {
    this.primaryRetrofit = primaryRetrofit.newBuilder().baseUrl(baseUrl).build();
  }

  public void setSecondaryBaseUrl(String baseUrl) {
    this.secondaryRetrofit = secondaryRetrofit.newBuilder().baseUrl(baseUrl).build();
  }

  public void setTertiaryBaseUrl(String baseUrl) {
    this.tertiaryRetrofit = tertiaryRetrofit.newBuilder().baseUrl(baseUrl).build();
  }

}
