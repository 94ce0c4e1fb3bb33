/*
 * Shows the outcome of an RpAuth attempt, chosen by an int passed in the launch intent, and offers
 * follow-up actions. setupContent reads the extras and then renders, so renderState relies on
 * actionType and failedContent being set first. On success a countdown closes the screen after
 * about three seconds. On failure, the two buttons either retry face authentication through
 * RPSDKHelper or open the manual route. Helper results relaunch this same route with a new type
 * and finish the current instance, so each outcome gets a fresh screen.
 */
package com.alronor.android.lease.rider.ui.user.rpauth.result;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.rp.RPSDKHelper;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Route(name = "实人认证结果", path = "/ui/user/rpAuthResult")
public class RpAuthResultActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.tv_result_title)
    public TextView tvResultTitle;

    @BindView(R.id.iv_result_status)
    public ImageView ivResultStatus;

    @BindView(R.id.tv_result_content)
    public TextView tvResultContent;

    @BindView(R.id.btn_action)
    public Button btnAction;

    @BindView(R.id.btn_action2)
    public Button btnAction2;

    /**
     * Defaults to 2, the waiting case, which also applies when the intent carries no type extra.
     */
    public int actionType = 2;

    /**
     * Message from the launcher, shown only in the failed case; it is null when the extra is
     * absent.
     */
    public String failedContent;

    /**
     * Created on the first retry and reused for later ones.
     */
    public RPSDKHelper rpSdkHelper;

    /**
     * Static helper that lets the anonymous callback open a new result screen.
     */
    public static void showResultWithType(RpAuthResultActivity activity, int type) {
        activity.openResult(type);
    }

    public final void navigateToManual() {
        ARouter.getInstance().build("/ui/user/rpAuthManual").navigation(context);
    }

    public final void readIntentExtras() {
        actionType = getIntent().getIntExtra("EXTRA_ACTION_TYPE", 2);
        failedContent = getIntent().getStringExtra("EXTRA_FAILED_CONTENT");
    }

    public final void renderState() {
        // Both buttons start hidden and only the failed case shows them, so a success or waiting
        // screen offers no retry.
        btnAction.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
        String title;
        String content;
        Drawable resultStatus;
        // 1: failed, 3: succeeded, anything else: waiting for manual review
        switch (actionType) {
            case 1:
                title = "实人认证失败";
                content = failedContent;
                resultStatus = getResources().getDrawable(R.drawable.user_rp_auth_result_ic_failed);
                btnAction.setVisibility(View.VISIBLE);
                btnAction2.setVisibility(View.VISIBLE);
                break;
            case 3:
                title = "实人认证成功";
                content = "3s之后自动返回";
                resultStatus = getResources().getDrawable(R.drawable.user_rp_auth_result_ic_success);
                // Started before the texts below are set. The first tick is posted to the main
                // thread and arrives after this method returns, so it replaces the fixed text with
                // the counter.
                startCountdown();
                break;
            case 2:
            default:
                title = "请等待审核结果";
                content = "人工审核将会在一个工作日内完成，届时将收到消息推送。请耐心等待";
                resultStatus = getResources().getDrawable(R.drawable.user_rp_auth_result_ic_processing);

        }
        tvResultTitle.setText(title);
        tvResultContent.setText(content);
        ivResultStatus.setBackground(resultStatus);
    }

    @SuppressLint("CheckResult")
    public final void startCountdown() {
        // interval starts at 0 immediately, and take(4) keeps ticks 0 to 3. The map turns these
        // into 3, 2, 1, 0, so the text counts down once per second and the screen closes on the
        // tick that yields 0, about three seconds after start.
        Observable
            .interval(0L, 1L, TimeUnit.SECONDS)
            .doOnSubscribe(this::addDisposable)
            .take(4)
            .map(aLong -> 3 - aLong)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                // Skips ticks that arrive after the context has been cleared.
                if (context == null) {
                    return;
                }
                tvResultContent.setText(String.format(Locale.getDefault(), "%ds后自动返回", aLong));
                if (aLong == 0) {
                    finish();
                }
            });
    }

    /**
     * Relaunches this same route with the given type as EXTRA_ACTION_TYPE; no EXTRA_FAILED_CONTENT
     * is added.
     */
    public final void openResult(int type) {
        ARouter
            .getInstance()
            .build("/ui/user/rpAuthResult")
            .withInt("EXTRA_ACTION_TYPE", type)
            .navigation(context);
    }

    @OnClick({R.id.left_tv, R.id.btn_action, R.id.btn_action2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.btn_action:
                startFaceAuth();
                break;
            // Finishing after navigating leaves the manual screen in place of this result screen.
            case R.id.btn_action2:
                navigateToManual();
                finish();
                break;
            default:
        }
    }

    public final void startFaceAuth() {
        if (rpSdkHelper == null) {
            rpSdkHelper = new RPSDKHelper(context);
        }
        // On success, the stored user's authentication flag is set to 2 and saved before the
        // success screen opens. cancel only closes this screen, and an error opens a failure
        // screen.
        rpSdkHelper.setCallback(new RPSDKHelper.Callback() {
            @Override
            public void onSuccess() {
                User user = SPUtils.getUser();
                user.setIsAuthentication(2);
                SPUtils.setUser(user);

                showResultWithType(RpAuthResultActivity.this, 3);
                finish();
            }

            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void onError(Exception e) {
                showResultWithType(RpAuthResultActivity.this, 1);
                finish();
            }
        });
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        // The order matters, because renderState reads the fields set here.
        readIntentExtras();
        renderState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_rp_auth_result_activity;
    }
}
