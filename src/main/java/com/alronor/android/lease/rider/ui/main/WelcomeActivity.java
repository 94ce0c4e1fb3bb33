/*
 * Splash screen that makes startup wait for privacy-policy consent, then asks for runtime
 * permissions, shows the logo and opens the main tab after a short countdown. Consent is stored as
 * the shared-preferences flag privacy_policy_inited, and once it is true later launches go
 * straight to the permission request. In the dialog, declining exits the app, tapping the content
 * opens the policy web page, and accepting saves the flag and continues. Control runs init,
 * requestPermissions, setupViews, startCountdown, then gotoMain. The countdown subscription is
 * disposed on destroy.
 */
package com.alronor.android.lease.rider.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.common.ActivityStacks;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.util.CommonUtils;
import com.alronor.android.lease.rider.widget.dialog.PrivacyPolicyDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(name = "欢迎界面", path = "/ui/main/welcome")
public class WelcomeActivity extends AppBaseActivity {

    /**
     * All are requested in one call, and the result does not change what happens next.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.tv_slogan)
    public TextView tvSlogan;

    /**
     * Holds the running countdown, so a restart or onDestroy can stop it before it opens the main
     * screen.
     */
    private Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.main_welcome_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void init(Bundle savedInstanceState) {
        // Without the saved consent flag, the dialog is shown and permissions wait for the user's
        // yes.
        if (SharedPreferencesUtils.getBoolean("privacy_policy_inited", false)
        ) requestPermissions();
        else {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(activity);
            privacyPolicyDialog.setOnEventListener(new PrivacyPolicyDialog.OnEventListener() {
                @Override
                public void onContentClicked(BasePopupView popupView) {
                    ARouter.getInstance()
                            .build("/ui/component/web")
                            .withString("EXTRA_URL", "https://webapp.rider-lease.example/rider/privacy_policy.html")
                            .navigation(activity);
                }

                @Override
                public void onYesClicked(BasePopupView popupView) {
                    SharedPreferencesUtils.putBoolean("privacy_policy_inited", true);
                    popupView.dismiss();
                    requestPermissions();
                }

                @Override
                public void onNoClicked(BasePopupView popupView) {
                    ActivityStacks.exitApp();
                }
            });
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.hasShadowBg(false);
            // Back and outside touches cannot dismiss the dialog, so the user must choose yes or
            // no.
            builder.dismissOnBackPressed(false);
            builder.dismissOnTouchOutside(false);
            builder.asCustom(privacyPolicyDialog);
            privacyPolicyDialog.show();
        }
    }

    public final void setupViews() {
        setupLogo();
        startCountdown();
    }

    public final void setupLogo() {
        // White-label flavors get no logo, and passing null clears the top compound drawable.
        Drawable logoDrawable = AppConsts.ProductFlavors.isWhiteLabel() ? null : getResources().getDrawable(R.drawable.welcome_ic_logo);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
        // drawable's intrinsic size.
        if (logoDrawable != null) logoDrawable.setBounds(0, 0, logoDrawable.getIntrinsicWidth(), logoDrawable.getIntrinsicHeight());
        tvSlogan.setCompoundDrawables(null, logoDrawable, null, null);
    }

    @SuppressLint("CheckResult")
    public final void requestPermissions() {
        new RxPermissions(this)
                .request(PERMISSIONS)
                .subscribe(granted -> setupViews());
    }

    /**
     * Counts down 2, 1, 0 once per second and opens the main screen at 0.
     */
    @SuppressLint("CheckResult")
    public final void startCountdown() {
        // Disposing any earlier countdown keeps a second call from running two timers and opening
        // the main screen twice.
        if (countdownDisposable != null) countdownDisposable.dispose();
        // The first tick fires at once, so the three ticks map to 2, 1 and 0, and navigation comes
        // about two seconds in. Ticks arrive on an io thread and are moved to the main thread
        // before navigating.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .take(3)
                .map(aLong -> 2 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 0) gotoMain();
                });
    }

    public final void gotoMain() {
        CommonUtils.openMainTab(activity);
    }

    @Override
    public void onDestroy() {
        // Disposing here stops a pending countdown from opening the main screen after this
        // activity is gone.
        if (countdownDisposable != null) countdownDisposable.dispose();
        super.onDestroy();
    }

}
