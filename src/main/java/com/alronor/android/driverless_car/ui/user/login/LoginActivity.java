/*
 * init wires the binding's click and long-click listeners to this activity and shows the version.
 * A tap on loginButton reads and checks the two fields, then sends LoginReq through the inherited
 * apiService and, on success, stores the user and closes. Changing environment replaces
 * apiService, so the next login goes through the service built after the switch.
 */
package com.alronor.android.driverless_car.ui.user.login;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseActivity;
import com.alronor.android.driverless_car.biz.UserHelper;
import com.alronor.android.driverless_car.common.AppConsts;
import com.alronor.android.driverless_car.databinding.UserLoginActivityBinding;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.services.api.ApiService;
import com.alronor.android.driverless_car.http.services.api.request.LoginReq;
import com.alronor.android.driverless_car.http.services.api.response.LoginResp;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.alronor.android.driverless_car.util.SPUtils;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.library.http.bean.BaseResp;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with the driverless (UGV) account, opened when a driverless request reports an expired
 * session or a login elsewhere. A long press on the subtitle switches the server environment,
 * except in a production build.
 */
public class LoginActivity extends AppBaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private UserLoginActivityBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    public ViewDataBinding bindLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        return binding;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // binding is set in bindLayout, so that call must come before this one.
        binding.setClickListener(this);
        binding.setLongClickListener(this);
        binding.versionText.setText("V" + AndroidUtils.getPackageInfo(context).versionName);
    }

    @Override
    public void onClick(View v) {
        // Any other view routed here does nothing.
        if (v == binding.loginButton) {
            login();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed in a production build.
        if (AppConsts.isProd()) return false;
        String[] envs = {AppConsts.ENV_DEV, AppConsts.ENV_TEST, AppConsts.ENV_PRE, AppConsts.ENV_PROD};
        // Each choice hands the chosen name to switchEnv; list positions follow the order of the
        // envs array.
        new XPopup.Builder(context).asCenterList("切换环境", envs, (position, env) -> {
            AppConsts.switchEnv(env);
            // Rebuilt after the switch so this activity stops using the service created before it.
            apiService = HttpManager.getManager().getPrimaryRetrofit().create(ApiService.class);
            ToastUtils.show(AppConsts.apiUrl);
        }).show();
        return true;
    }

    private void login() {
        // Both fields are trimmed first, so text made only of spaces counts as empty and stops at
        // the toast.
        String account = binding.accountLayout.getEditText().getText().toString().trim();
        String password = binding.passwordLayout.getEditText().getText().toString().trim();
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtils.show("请输入账号和密码");
            return;
        }
        apiService.login(new LoginReq(account, password))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<LoginResp>>(context) {
                    @Override
                    public void onNext(BaseResp<LoginResp> resp) {
                        // The user goes both to SPUtils and to UserHelper.saveLogin before finish
                        // closes this screen.
                        SPUtils.setUser(resp.getContent().getUser());
                        UserHelper.saveLogin(context, resp.getContent().getUser());
                        finish();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }
}
