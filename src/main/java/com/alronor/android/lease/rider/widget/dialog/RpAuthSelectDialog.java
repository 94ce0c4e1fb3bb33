/*
 * Offers three choices in a centered popup: face authentication through RPSDKHelper, manual
 * authentication through an ARouter route, or closing. On the face path, startRpSdk lazily creates
 * the helper and installs a callback. On success the callback writes 2 into the stored user's
 * authentication flag and opens the result route with action type 3. On error it opens the result
 * route with action type 1 and the exception message, and on cancel it only dismisses. Every path
 * dismisses the popup, and the result route receives its action type and failure text as intent
 * extras.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ext.rp.RPSDKHelper;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.SPUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 认证方式选择对话框
 */
public class RpAuthSelectDialog extends CenterPopupView {

    @BindView(R.id.iv_face)
    public ImageView ivFace;
    @BindView(R.id.iv_manual)
    public ImageView ivManual;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Kept because the helper and both ARouter navigations need the constructor's context.
     */
    public Context context;
    public RPSDKHelper rpSdkHelper;

    public RpAuthSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.user_rp_auth_select_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_face, R.id.iv_manual, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                // On the face path, dismiss() runs only from the SDK callback, never here.
                startRpSdk();
                break;
            case R.id.iv_manual:
                // Manual auth navigates first and then calls dismiss().
                openManualAuth();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is accepted but not stored, so calling this has no effect.
     */
    public void setOnEventListener(OnEventListener listener) {
    }

    public final void startRpSdk() {
        // The helper is created once and then reused; each later tap replaces its callback.
        if (null == rpSdkHelper) {
            rpSdkHelper = new RPSDKHelper(context);
        }
        rpSdkHelper.setCallback(new RPSDKHelper.Callback() {
            @Override
            public void onSuccess() {
                // 设置认证成功
                User user = SPUtils.getUser();
                user.setIsAuthentication(2);
                SPUtils.setUser(user);
                // 跳转认证成功页面
                showResult(RpAuthSelectDialog.this, 3, null);
                RpAuthSelectDialog.this.dismiss();
            }

            @Override
            public void cancel() {
                RpAuthSelectDialog.this.dismiss();
            }

            // e.getMessage() may be null, which then travels as the failure text.
            @Override
            public void onError(Exception e) {
                // 跳转认证失败页面
                showResult(RpAuthSelectDialog.this, 1, e.getMessage());
                RpAuthSelectDialog.this.dismiss();
            }
        });
    }

    public final void openManualAuth() {
        ARouter.getInstance().build("/ui/user/rpAuthManual").navigation(this.context);
    }

    /**
     * failedContent is null on the success path, so the result page gets a null extra there.
     */
    public final void navigateToAuthResult(int actionType, String failedContent) {
        ARouter.getInstance().build("/ui/user/rpAuthResult")
                .withInt("EXTRA_ACTION_TYPE", actionType)
                .withString("EXTRA_FAILED_CONTENT", failedContent)
                .navigation(this.context);
    }

    /**
     * Static so the anonymous callback can pass the enclosing popup explicitly.
     */
    public static void showResult(RpAuthSelectDialog dialog, int actionType, String failedContent) {
        dialog.navigateToAuthResult(actionType, failedContent);
    }

    public interface OnEventListener {

    }
}
