/*
 * Logs a rider in with a phone number and an SMS code. init finds the fields, wires the code
 * button to sendVerificationCode and the login button to login, and both actions first validate
 * the phone through readPhone. A successful code request starts a countdown that disables the code
 * button. A successful login hands the token and user to UserHelper.login and closes the screen if
 * a session now exists. Requests run on the io scheduler, report on the main thread and are handed
 * to addDisposable when subscribed.
 */
package com.alronor.android.lease.rider.ui.user.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.services.api.request.LoginReq;
import com.alronor.android.lease.rider.http.services.api.request.SendVerificationCodeReq;
import com.alronor.android.lease.rider.http.services.api.response.LoginResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.util.biz.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机号 + 短信验证码登录
 */
@Route(name = "登录", path = "/ui/user/login")
public class LoginActivity extends AppBaseActivity {

    public EditText etPhone;
    public EditText etCode;
    public TextView tvGetCode;
    /**
     * Kept so onDestroy can cancel it; it holds only the most recent countdown.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.user_sms_login_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_login_phone);
        etCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        ((TitleBar) findViewById(R.id.title_bar)).getLeftTv().setOnClickListener(v -> onBackPressed());
        tvGetCode.setOnClickListener(v -> sendVerificationCode());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    /**
     * Null (and a toast) unless the phone is 11 digits starting with 1.
     */
    public final String readPhone() {
        String phone = etPhone.getText().toString().trim();
        // The whole trimmed text must match: an empty string, a 12-digit string or one starting
        // with 2 all fail.
        if (!phone.matches("1\\d{10}")) {
            // An empty field gets a prompt to enter a number; anything else gets a prompt to enter
            // a correct one.
            ToastUtils.show(phone.isEmpty() ? "请输入手机号" : "请输入正确手机号");
            return null;
        }
        return phone;
    }

    public final void sendVerificationCode() {
        String phone = readPhone();
        if (phone == null) {
            return;
        }
        SendVerificationCodeReq req = new SendVerificationCodeReq();
        req.setPhone(phone);
        apiService.sendVerificationCode(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp resp) {
                        ToastUtils.show("验证码已发送");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable.
                        startCountDown();
                    }

                    // Reports to ApiSubscriber that this request may be retried; what a retry does
                    // is decided there.
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * The code button stays disabled for 60 seconds after a code is sent.
     */
    public final void startCountDown() {
        tvGetCode.setEnabled(false);
        // Ticks every second for 60 seconds, and the label shows whole seconds left through
        // integer division, so 59500 ms shows 59s.
        countDownTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button so that another code can be requested.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        }.start();
    }

    public final void login() {
        String phone = readPhone();
        if (phone == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        // Only emptiness is checked here; the length and format of the code are left to the
        // server.
        if (code.isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        LoginReq req = new LoginReq();
        req.setAccount(phone);
        req.setVerificationCode(code);
        apiService.driverLogin(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<LoginResp>>(context) {
                    @Override
                    public void onNext(BaseResp<LoginResp> resp) {
                        LoginResp content = resp.getContent();
                        // login stores the token and user, then reopens the main tabs.
                        UserHelper.login(context, content == null ? null : content.getUser(), content == null ? null : content.getToken());
                        // Whether the screen finishes depends on UserHelper's state after the
                        // call, not on the response alone, so the screen stays open when the login
                        // produced no session.
                        if (UserHelper.isLoggedIn()) {
                            finish();
                        }
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from touching tvGetCode after the activity is gone; the
        // timer is null when no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
