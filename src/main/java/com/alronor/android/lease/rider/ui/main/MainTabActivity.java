/*
 * Runs the main bottom-tab screen, which holds three fragments (home 1001, devices 1002, mine
 * 1003) behind a navigation layout that drives a view pager the user cannot swipe. At start-up and
 * on each new intent, parseIntent reads the requested tab and scan flag, builds the tabs the first
 * time, and settles currentTab; selectTab then switches to that tab, but any tab other than 1001
 * needs a login first. The activity registers on RxBus in initData and unregisters in onDestroy,
 * so a bus event can switch it to tab 1002. Each resume starts location and asks the server for an
 * app update until one has been shown, and each pause stops location.
 */
package com.alronor.android.lease.rider.ui.main;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.common.ActivityStacks;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.company.android.library.http.api.response.CheckVersionUpdateResp;
import com.company.android.library.http.api.service.CommonService;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.model.AppVersion;
import com.company.android.library.model.SerializableMap;
import com.company.android.library.util.CommonUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapHelper;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.ui.device.MyDevicesFragment;
import com.alronor.android.lease.rider.util.AppUtil;
import com.alronor.android.lease.rider.util.biz.UserHelper;
import com.alronor.android.lease.rider.widget.navigationlayout.XNavigationLayout;

@Route(name = "主页", path = "/ui/main/tab")
public class MainTabActivity extends AppBaseActivity {

    @BindView(R.id.view_pager)
    public ScrollableViewPager viewPager;
    @BindView(R.id.nav_bottom)
    public XNavigationLayout navBottom;

    /**
     * Read from the launch intent and handed to the home fragment when initTabs builds the tabs,
     * so only the value present at that first build reaches the fragment.
     */
    public boolean openScan = false;
    /**
     * Cleared once an update dialog has been shown, so later resumes skip the version request.
     */
    public boolean needCheckUpdate = true;
    /**
     * Tab to show; 1001 is the home tab and the fallback for any id the navigation layout does not
     * know.
     */
    public int currentTab = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.main_tab_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the tabs exist so @Subscribe handlers such as onReceiverHomeToVehicle
        // get events; onDestroy undoes this.
        RxBus.getDefault().register(this);
        parseIntent();
        // Must follow parseIntent: the offscreen limit is the tab count, which stays 0 until
        // initTabs has run.
        initViewPager();
        selectTab(currentTab);
    }

    public final void parseIntent() {
        // Used when neither form of extra names a tab.
        int tabId = 1001;

        //参数可放在SerializableMap中传递，也可直接作为Intent的Extra传递
        if (getIntent().hasExtra("extra_map")) {
            // Map values go through String.valueOf, so a Boolean true or the text "true" both
            // work, and an Integer 1002 or the text "1002" both work; a tab string that is not
            // numeric throws NumberFormatException.
            SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("extra_map");
            Object open = serializableMap.getMap().get("extra_is_open_scan");
            Object tab = serializableMap.getMap().get("extra_main_tab");
            if (open != null) {
                openScan = Boolean.parseBoolean(String.valueOf(open));
            }
            if (tab != null) {
                tabId = Integer.parseInt(String.valueOf(tab));
            }
        } else {
            openScan = getIntent().getBooleanExtra("extra_is_open_scan", false);
            if (getIntent().hasExtra("extra_main_tab")) {
                // A tab extra of the wrong type yields -1, which no tab has, so the check below
                // falls back to 1001.
                tabId = getIntent().getIntExtra("extra_main_tab", -1);
            }
        }
        // Tabs are built only once; on later intents the existing fragments are kept and a new
        // openScan value is not passed to a new HomeFragment here.
        if (navBottom.getTabItems().size() == 0) {
            initTabs();
        }
        // Example: extra_main_tab 1003 sets currentTab to 1003, while 42 is not a tab and gives
        // 1001.
        if (navBottom.hasTab(tabId)) {
            this.currentTab = tabId;
        } else {
            this.currentTab = 1001;
        }
    }

    public final void initTabs() {
        //首页
        navBottom.clearTabs();
        navBottom.addTab(getString(R.string.home), R.color.txt_main_tab, R.drawable.btn_main_tab_scan, 1001, HomeFragment.newInstance(openScan));
        //我的设备
        navBottom.addTab(getString(R.string.my_device), R.color.txt_main_tab, R.drawable.btn_main_tab_device, 1002, MyDevicesFragment.newInstance());
        //我的
        navBottom.addTab(getString(R.string.mine), R.color.txt_main_tab, R.drawable.btn_main_tab_mine, 1003, MineFragment.newInstance());

        // Tab taps are routed through selectTab, so the same login rule applies as for switches
        // driven by an intent.
        navBottom.setupDefaultViewPager(viewPager, getSupportFragmentManager());
        navBottom.setOnEventListener(event -> {
            selectTab(event.key);
            return true;
        });
    }

    public final void initViewPager() {
        // Keeps every tab fragment alive so switching tabs does not rebuild them; paging is left
        // to the navigation bar alone.
        viewPager.setOffscreenPageLimit(navBottom.getTabItems().size());
        viewPager.setScrollable(false);
    }

    public void selectTab(int menuId) {
        // If the user is not logged in, checkLogin opens the login screen and currentTab keeps its
        // old value.
        if (!(menuId == 1001) && !checkLogin()) {
            return;
        }
        if (!navBottom.hasTab(menuId)) {
            return;
        }
        currentTab = menuId;
        navBottom.selectTab(menuId);
    }

    public final boolean checkLogin() {
        if (!UserHelper.isLoggedIn()) {
            com.alronor.android.lease.rider.util.CommonUtils.openLogin(context);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With another MainTabActivity below this one, back just closes this one; otherwise the
        // app exits only when AppUtil reports a double back press.
        if (ActivityStacks.countOf(MainTabActivity.class) >= 2) {
            super.onBackPressed();
        } else {
            if (AppUtil.isDoubleBackExit()) {
                ActivityStacks.exitApp();
            }
        }
    }

    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before parseIntent, which reads getIntent().
        setIntent(intent);
        parseIntent();
        selectTab(currentTab);
        //将新的Intent交给首页Fragment处理
        if (navBottom.hasTab(1001)) {
            // The cast relies on tab 1001 holding the HomeFragment created in initTabs.
            HomeFragment homeFragment = (HomeFragment) navBottom.getTabItems().get(1001).fragment;
            homeFragment.setArgumentsFromIntent(intent);
        }
    }

    @Override
    public void onPause() {
        MapHelper.stopLocation();
        super.onPause();
    }

    @Subscribe(code = 20005)
    public void onReceiverHomeToVehicle(String tag) {
        selectTab(1002);
    }

    @Override
    public void onResume() {
        super.onResume();
        MapHelper.startLocation();
        checkAppUpdate();
    }

    /**
     * 检查app是否需要更新版本
     */
    public final void checkAppUpdate() {
        if (!needCheckUpdate) {
            return;
        }

        CommonService service = HttpManager.getInstance().getPrimaryRetrofit().create(CommonService.class);
        addDisposable(HttpManager.execute(service.checkVersionUpdate(), new ApiSubscriber<BaseResp<BaseData<CheckVersionUpdateResp>>>(context) {
            @Override
            public void onNext(BaseResp<BaseData<CheckVersionUpdateResp>> baseResp) {
                // The dialog is shown and needCheckUpdate is cleared only when both content and
                // app version are present; otherwise the next resume asks again.
                if (baseResp.getContent() != null && baseResp.getContent().getData().getAppVersion() != null) {
                    AppVersion appInfo = baseResp.getContent().getData().getAppVersion();
                    appInfo.setShowUpdate(baseResp.getContent().getData().isUpdate());
                    appInfo.setForeUpdate(baseResp.getContent().getData().isForeUpdate());
                    appInfo.setApkName(getResources().getString(R.string.app_name));
                    CommonUtils.showAppUpdate(appInfo);
                    needCheckUpdate = false;
                }
            }
        }));
    }
}
