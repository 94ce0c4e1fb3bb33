/*
 * Settings screen that shows the app version, clears caches, opens the push-manager and agreement
 * pages through ARouter, and logs out. Taps on the rows reach onViewClicked, which dispatches by
 * view id to one method per action. A long press on the version row may open a server switch
 * dialog. init fills in the version row and shows the logout button only when a user is logged in.
 */
package com.alronor.android.lease.rider.ui.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.CleanUtils;
import com.company.android.base.utility.SDCardUtils;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.util.CommonUtils;
import com.alronor.android.lease.rider.util.biz.UserHelper;

import java.io.File;

/**
 * 系统设置
 */
@Route(name = "设置", path = "/ui/main/settings")
public class SettingsActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.si_current_version)
    public SegmentItem siCurrentVersion;
    @BindView(R.id.si_clear_cache)
    public SegmentItem siClearCache;
    @BindView(R.id.si_push_manager)
    public SegmentItem siPushManager;
    @BindView(R.id.si_agreement)
    public SegmentItem siAgreement;
    @BindView(R.id.btn_logout)
    public Button btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.main_settings_activity;
    }

    /**
     * The same handler serves every listed id, so a new clickable view needs its id added both
     * here and as a case below.
     */
    @OnClick({R.id.left_tv, R.id.si_clear_cache, R.id.si_push_manager, R.id.si_agreement, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.si_clear_cache:
                clearCache();
                break;
            case R.id.si_push_manager:
                openPushManager();
                break;
            case R.id.si_agreement:
                openAgreement();
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        updateVersionInfo();
    }

    public final void updateVersionInfo() {
        siCurrentVersion.setRightText("v" + AndroidUtils.getPackageInfo(activity).versionName);
        if (!AppConsts.isProduction()) {
            // Outside production the environment name is appended, so a versionName of 1.4.0 shows
            // v1.4.0-release- followed by AppConsts.environment.
            siCurrentVersion.getRightText().append("-release-" + AppConsts.environment);
        }
        // Visibility is set only here, from init, so it does not follow login changes made while
        // this screen stays open.
        btnLogout.setVisibility(UserHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    public final void clearCache() {
        // Glide's memory cache is cleared on the calling main thread, which Glide requires, while
        // its disk cache is cleared in the background.
        GlideApp.getGlide(activity).clearMemory();
        // disk cache must be cleared off the main thread
        executeInBackground(() -> Glide.get(activity).clearDiskCache());
        // These clear the app's internal and external cache directories, the files under its
        // storage directory, and all WebView web storage.
        CleanUtils.cleanInternalCache(activity);
        CleanUtils.cleanExternalCache(activity);
        CleanUtils.deleteFilesInDir(new File(SDCardUtils.getAppStorageDir(activity)));
        WebStorage.getInstance().deleteAllData();
        // The toast shows at once, even though the background disk-cache clearing may not have
        // finished.
        ToastUtils.show("清除缓存");
    }

    public final void openPushManager() {
        ARouter.getInstance().build("/ui/message/pushManager").navigation(activity);
    }

    public final void openAgreement() {
        ARouter.getInstance().build("/ui/user/agreementList").navigation(activity);
    }

    public final void logout() {
        UserHelper.goToHomeScreen(activity);
    }

    @OnLongClick(R.id.si_current_version)
    public boolean onViewLongClicked(View view) {
        if (view.getId() == R.id.si_current_version) {
            // The switch dialog opens only when AppConsts.isEnabled() returns false; other long
            // presses do nothing.
            if (!AppConsts.isEnabled()) CommonUtils.showServerSwitchDialog(activity);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
