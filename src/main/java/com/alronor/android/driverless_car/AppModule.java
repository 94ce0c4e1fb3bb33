/*
 * Sets up app-wide services once at startup. init stores the application, its application context
 * and the debug flag, then configures the Logger, constants, global variables, three HTTP clients
 * registered with the HttpManager singleton, the map and speech helper singletons, WebRTC settings
 * and the popup animation. Every step reads appContext or the debug flag, so no init method should
 * run before init has filled those fields. The debug flag switches on extra logging in the Logger,
 * WebRTC and HTTP layers.
 */
package com.alronor.android.driverless_car;

import android.app.Application;
import android.content.Context;

import com.company.android.base.network.HttpConfiguration;
import com.company.android.base.network.interceptor.LogInterceptor;
import com.company.android.webrtc.WebRtcConfig;
import com.alronor.android.driverless_car.common.AppConsts;
import com.alronor.android.driverless_car.common.Constants;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.ext.map.MapHelper;
import com.alronor.android.driverless_car.ext.tts.SpeechHelper;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.converter.ApiConverterCodeFactory;
import com.alronor.android.driverless_car.http.converter.ApiConverterFactory;
import com.alronor.android.driverless_car.http.interceptor.ApiInterceptor;
import com.alronor.android.driverless_car.util.Logger;
import com.lxj.xpopup.XPopup;

import java.util.Arrays;

public class AppModule {

    public Application application;

    public Context appContext;

    public boolean debug;

    public void init(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
        // The helpers below receive this application-scoped context, which lives as long as the
        // process and not as long as any one activity.
        this.appContext = application.getApplicationContext();
        initLogger();
        // AppConsts.init runs before the three HTTP client setups, which read AppConsts.apiUrl and
        // AppConsts.deviceClassUrl for their base URLs.
        initAppConsts();
        initGlobalVariables();
        initHttpClient();
        initCodeHttpClient();
        initSecondaryHttpClient();
        initMapHelper();
        initWebRtc();
        initSpeechHelper();
        initXPopup();
    }

    public final void initGlobalVariables() {
        GlobalVariables.init(appContext);
    }

    /**
     * Primary client: it uses base URL apiUrl, decodes responses with ApiConverterFactory and
     * sends every request through ApiInterceptor. Debug builds add a LogInterceptor after
     * ApiInterceptor.
     */
    public final void initHttpClient() {
        HttpConfiguration.Builder httpBuilder = new HttpConfiguration.Builder(appContext);
        httpBuilder.setBaseUrl(AppConsts.apiUrl);
        httpBuilder.addConverterFactory(ApiConverterFactory.create());
        httpBuilder.addInterceptor(new ApiInterceptor(appContext));
        //日志拦截器
        if (isDebug()) {
            httpBuilder.addInterceptor(new LogInterceptor());
        }
        HttpManager.getManager().initPrimary(httpBuilder.build());
    }

    /**
     * Uses the same base URL and interceptors as the primary client, but decodes with
     * ApiConverterCodeFactory and is stored in the HttpManager's secondary slot.
     */
    public final void initCodeHttpClient() {
        HttpConfiguration.Builder httpBuilder = new HttpConfiguration.Builder(appContext);
        httpBuilder.setBaseUrl(AppConsts.apiUrl);
        httpBuilder.addConverterFactory(ApiConverterCodeFactory.create());
        httpBuilder.addInterceptor(new ApiInterceptor(appContext));
        //日志拦截器
        if (isDebug()) {
            httpBuilder.addInterceptor(new LogInterceptor());
        }
        HttpManager.getManager().initSecondary(httpBuilder.build());
    }

    /**
     * Targets deviceClassUrl with the standard ApiConverterFactory and is stored in the
     * HttpManager's tertiary slot.
     */
    public final void initSecondaryHttpClient() {
        HttpConfiguration.Builder httpBuilder = new HttpConfiguration.Builder(appContext);
        httpBuilder.setBaseUrl(AppConsts.deviceClassUrl);
        httpBuilder.addConverterFactory(ApiConverterFactory.create());
        httpBuilder.addInterceptor(new ApiInterceptor(appContext));
        //日志拦截器
        if (isDebug()) {
            httpBuilder.addInterceptor(new LogInterceptor());
        }
        HttpManager.getManager().initTertiary(httpBuilder.build());
    }

    public final void initAppConsts() {
        AppConsts.init(appContext);
    }

    public final void initLogger() {
        // Outside debug the Logger's settings are not touched. Only debug builds set the tag and
        // turn on output and stack traces.
        if (isDebug()) {
            Logger.setTag("DWLOG");
            Logger.setEnabled(true);
            Logger.setStackTraceEnabled(true);
        }
    }

    public final void initMapHelper() {
        MapHelper.getInstance().setContext(appContext);
    }

    public final void initSpeechHelper() {
        SpeechHelper.getInstance().init(appContext);
    }

    public final void initWebRtc() {
        WebRtcConfig.setLogEnabled(isDebug());
        // Auto-join follows Constants.enabled and not the debug flag. The volume is fixed at 10,
        // and Arrays.asList wraps the STUN server array in a fixed-size list.
        WebRtcConfig.setAutoJoinEnabled(Constants.enabled);
        WebRtcConfig.setAudioVolume(10);
        WebRtcConfig.setStunServers(Arrays.asList(Constants.stunServer));
    }

    public final void initXPopup() {
        XPopup.setAnimationDuration(200);
    }

    public boolean isDebug() {
        return debug;
    }

}
