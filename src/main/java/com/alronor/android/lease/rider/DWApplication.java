/*
 * Application entry point that sets up the app's shared services once per process in onCreate.
 * These are route navigation, global state, three Retrofit clients held by HttpManager, the Weex
 * engine, the image picker, pull-to-refresh defaults, the map helper and the driverless-car
 * AppModule. It also counts started activities and posts a bus event whenever the app as a whole
 * moves between foreground and background. Debug-only extras (network logging, ARouter logs and
 * debug mode) depend on isDebugBuild, which is true when AppConsts.isEnabled() returns false.
 */
package com.alronor.android.lease.rider;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.network.HttpConfiguration;
import com.company.android.base.network.interceptor.LogInterceptor;
import com.company.android.library.CompanyApplication;
import com.alronor.android.driverless_car.AppModule;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.common.GlobalVariables;
import com.alronor.android.lease.rider.ext.amap.MapHelper;
import com.alronor.android.lease.rider.ext.umeng.UMengSDKHelper;
import com.alronor.android.lease.rider.ext.weex.WeexSDKHelper;
import com.alronor.android.lease.rider.ext.weex.adapter.ImageAdapter;
import com.alronor.android.lease.rider.ext.weex.module.WXAppModule;
import com.alronor.android.lease.rider.ext.weex.module.WXEventModule;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.converter.ApiConverterCodeFactory;
import com.alronor.android.lease.rider.http.converter.ApiConverterFactory;
import com.alronor.android.lease.rider.http.interceptor.ApiInterceptor;
import com.alronor.android.lease.rider.imageloader.ImagePickerLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

public class DWApplication extends CompanyApplication {

    /**
     * Number of activities currently between onStart and onStop; only the lifecycle callbacks
     * below change it, and they run on the main thread.
     */
    public int activityCount = 0;
    /**
     * Set when the count drops to zero and cleared on the next start, so each
     * foreground/background transition posts exactly one event instead of one per activity.
     */
    public boolean inBackground = false;

    public final void registerLifecycleCallbacks() {
        //--App--生命周期判断
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When switching from activity A to B, B is started (count 1→2) before A is
                // stopped (2→1), so the count never reaches zero and no background event fires; it
                // only hits zero when no activity is visible, for example after pressing Home.
                ++activityCount;
                if (inBackground) {
                    inBackground = false;
                    //app 从后台唤醒，进入前台
                    RxBus.getInstance().post(11001, false);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                --activityCount;
                // Event code 11001 carries true here and false in onActivityStarted, so
                // subscribers read the new state from the payload rather than from separate codes.
                if (activityCount == 0) {
                    inBackground = true;
                    //app 从前台进入后台
                    RxBus.getInstance().post(11001, true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        //--App--生命周期判断
    }

    public final void initAppModule() {
        final AppModule appModule = new AppModule();
        appModule.init(this, isDebugBuild());
    }

    public final void initGlobalVariables() {
        GlobalVariables.init(this);
    }

    /**
     * Builds the client stored as the secondary Retrofit, which AppBaseActivity and
     * AppBaseFragment turn into ApiService; it shares the API base URL with initApiCodeHttp and
     * differs only in using ApiConverterFactory.
     */
    public final void initApiHttp() {
        HttpConfiguration.Builder builder = new HttpConfiguration.Builder(this);
        builder.setBaseUrl(AppConsts.apiBaseUrl);
        builder.addConverterFactory(ApiConverterFactory.create());
        builder.addInterceptor(new ApiInterceptor(this));
        if (isDebugBuild()) {
            builder.addInterceptor(new LogInterceptor());
        }
        HttpManager.getInstance().setSecondaryRetrofit(builder.build());
    }

    /**
     * Same setup as initApiHttp but with ApiConverterCodeFactory, stored as the tertiary Retrofit
     * that backs ApiCodeService.
     */
    public final void initApiCodeHttp() {
        HttpConfiguration.Builder builder = new HttpConfiguration.Builder(this);
        builder.setBaseUrl(AppConsts.apiBaseUrl);
        builder.addConverterFactory(ApiConverterCodeFactory.create());
        builder.addInterceptor(new ApiInterceptor(this));
        if (isDebugBuild()) {
            builder.addInterceptor(new LogInterceptor());
        }
        HttpManager.getInstance().setTertiaryRetrofit(builder.build());
    }

    /**
     * The only client pointed at the lease base URL; stored as the primary Retrofit that backs
     * LeaseService.
     */
    public final void initLeaseHttp() {
        HttpConfiguration.Builder builder = new HttpConfiguration.Builder(this);
        builder.setBaseUrl(AppConsts.leaseBaseUrl);
        builder.addConverterFactory(ApiConverterFactory.create());
        builder.addInterceptor(new ApiInterceptor(this));
        if (isDebugBuild()) {
            builder.addInterceptor(new LogInterceptor());
        }
        HttpManager.getInstance().setPrimaryRetrofit(builder.build());
    }

    public final void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                         //显示拍照按钮
        imagePicker.setCrop(true);                        //允许裁剪
        imagePicker.setSaveRectangle(true);                        //是否按矩形区域保存
        imagePicker.setSelectLimit(9);                //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);        //裁剪框的形状
        imagePicker.setFocusWidth(1024);           //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(1024);          //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1024);     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1024);    //保存文件的高度。单位像素
    }

    public final void initMap() {
        MapHelper.setContext(this);
    }

    public final void initRefreshLayout() {
        // The creators are stored globally and called each time a SmartRefreshLayout needs a
        // default header or footer, so the theme colours are applied to each such layout when its
        // header is made.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置
            layout.setPrimaryColorsId(R.color.colorBackground, R.color.textColorSecondary);//全局设置主题颜色
            return new ClassicsHeader(context);
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setDrawableSize(20.0F);
            return footer;
        });
    }

    /**
     * ARouter's log and debug switches have to be turned on before ARouter.init, which is why the
     * build check comes first.
     */
    public final void initARouter() {
        if (isDebugBuild()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(this);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first so base-class setup is done before these steps. The three HTTP
        // clients must be set here, before any activity exists, because AppBaseActivity.onCreate
        // reads all three Retrofits from HttpManager.
        super.onCreate();
        registerLifecycleCallbacks();
        initARouter();
        initGlobalVariables();
        initLeaseHttp();
        initApiCodeHttp();
        initApiHttp();
        initWeex();
        initImagePicker();
        initRefreshLayout();
        initMap();
        initAppModule();
    }

    public final void initWeex() {
        // Failures while starting the engine or registering its modules are only logged;
        // WeexSDKHelper is initialised afterwards whether or not they succeeded.
        try {
            InitConfig.Builder builder = new InitConfig.Builder();
            builder.setImgAdapter(new ImageAdapter()).build();
            WXSDKEngine.initialize(this, builder.build());
            // The registration names are the module names that Weex pages use to reach these
            // native modules.
            WXSDKEngine.registerModule("WXAppModule", WXAppModule.class);//注册weex模块
            WXSDKEngine.registerModule("event", WXEventModule.class);
        } catch (Exception e) {
            Log.e("DWApplication", "initWeex: " + e.getMessage());
        }

        WeexSDKHelper.getInstance().init(this);
    }

    /**
     * Override of the base application's hook; the helper is initialised with the key and debug
     * flag before register is called on it.
     */
    @Override
    public void initUmeng() {
        UMengSDKHelper.getInstance().init(this, "YOUR_UMENG_APP_KEY", isDebugBuild());
        UMengSDKHelper.getInstance().register();
    }

    @Override
    public boolean isDebugBuild() {
        return !AppConsts.isEnabled();
    }
}
