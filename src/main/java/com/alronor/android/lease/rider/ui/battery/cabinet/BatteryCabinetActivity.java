/*
 * Runs the battery swap screen for one cabinet, using a QR code and a timeout taken from the
 * intent. init reads the extras, starts a progress countdown and starts polling the cabinet
 * status. The poll repeats every second while the step is 1 and stops at any other step, which
 * applyCabinetStatus turns into a success, failure or retry view. If the timeout passes first, a
 * retry dialog offers up to three retries. Each retry asks the server to reopen the cabinet, then
 * restarts both the countdown and the polling.
 */
package com.alronor.android.lease.rider.ui.battery.cabinet;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.services.apicode.request.GetCabinetStatusRep;
import com.alronor.android.lease.rider.http.services.apicode.request.RetryOpenCabinetRep;
import com.alronor.android.lease.rider.http.services.apicode.response.GetCabinetStatusResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Route(name = "换电池", path = "/ui/battery/cabinet")
public class BatteryCabinetActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.iv_changing)
    public AppCompatImageView ivChanging;

    @BindView(R.id.tv_success_result)
    public AppCompatTextView tvSuccessResult;
    @BindView(R.id.tv_success_tips)
    public AppCompatTextView tvSuccessTips;
    @BindView(R.id.btn_pay_now)
    public AppCompatButton btnPayNow;
    @BindView(R.id.btn_pay_later)
    public AppCompatButton btnPayLater;
    @BindView(R.id.cl_success)
    public ConstraintLayout clSuccess;

    @BindView(R.id.tv_failed_result)
    public AppCompatTextView tvFailedResult;
    @BindView(R.id.tv_failed_tips)
    public AppCompatTextView tvFailedTips;
    @BindView(com.company.android.library.R.id.btn_ok)
    public AppCompatButton btnOk;
    @BindView(R.id.cl_failed)
    public ConstraintLayout clFailed;

    @BindView(R.id.tv_change_remaining_time)
    public AppCompatTextView tvChangeRemainingTime;
    @BindView(R.id.pb_changing_progress)
    public ProgressBar pbChangingProgress;
    @BindView(R.id.cl_changing)
    public ConstraintLayout clChanging;

    /**
     * Both are set by readIntentExtras, which must run before triggerCountdown and
     * queryCabinetStatus.
     */
    public String qrcode;
    public int timeoutSeconds;

    /**
     * Counts accepted retries; showRetryDialog stops offering more once it reaches 3.
     */
    public int retryCount = 0;

    /**
     * Written on the io thread after each response and read in repeatWhen to decide whether to
     * poll again.
     */
    public GetCabinetStatusResp lastStatus;

    /**
     * Kept so that a restarted countdown can dispose of the previous one.
     */
    private Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.battery_cabinet_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readIntentExtras();
        loadBatteryIcon();
        triggerCountdown();
        queryCabinetStatus();
    }

    @Override
    public void onBackPressed() {
        // 换电过程中屏蔽返回键
    }

    @SuppressLint("CheckResult")
    public final void queryCabinetStatus() {
        // Clears any earlier result so a retried poll starts again from the progress view.
        hideResultViews();

        GetCabinetStatusRep rep = new GetCabinetStatusRep();
        rep.setQrcode(qrcode);

        // step 为 1 时每秒轮询一次，其余状态以异常结束轮询，超时后结束
        apiCodeService.getCabinetStatus(rep)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .doOnNext(resp -> lastStatus = resp.getContent())
                .repeatWhen(objectObservable -> objectObservable.flatMap(o -> {
                    // After each completed request, step 1 waits one second and subscribes again;
                    // any other step ends the chain with a ChangeBatteryException that carries
                    // that status. For example, steps 1, 1, 2 make three requests and then pass
                    // step 2 to the error handler.
                    if (lastStatus.getStep() == 1) {
                        return Observable.timer(1000l, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(new ChangeBatteryException(lastStatus));
                }))
                .takeUntil(Observable.timer(timeoutSeconds, TimeUnit.SECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<GetCabinetStatusResp>>(activity) {
                    @Override
                    public void onNext(BaseResp<GetCabinetStatusResp> resp) {
                        // do nothing
                    }

                    @Override
                    public boolean shouldSuppressError(Throwable t, Exception e) {
                        // Only ChangeBatteryException carries a cabinet status; any other error
                        // shows the message of the exception passed in.
                        if (t instanceof ChangeBatteryException) {
                            ChangeBatteryException changeBatteryException = (ChangeBatteryException) t;
                            GetCabinetStatusResp status = changeBatteryException.getStatus();
                            applyCabinetStatus(status);
                        } else {
                            showFailure(e.getMessage());
                        }
                        // Both branches return true.
                        return true;
                    }

                    // Reached when the timeoutSeconds timer ends the chain while polling is still
                    // going on, because takeUntil completes the chain instead of raising an error.
                    @Override
                    public void onComplete() {
                        showRetryDialog();
                        super.onComplete();
                    }
                });
    }

    public final void showSuccess(double price) {
        hideLoading();
        clSuccess.setVisibility(View.VISIBLE);
        clFailed.setVisibility(View.GONE);

        // The base text is set first, and the price span is appended after it.
        tvSuccessResult.setText("本次换电服务已完成，共需费用");
        String priceString = DigitalUtils.formatDecimal(price);
        // The price is formatted by DigitalUtils, drawn in red and shown with "¥".
        CharSequence priceSpan = SpannableUtils.createTwoSizeSpannable(activity,
                priceString,
                Color.parseColor("#FF4539"),
                16,
                15,
                "¥",
                16);
        tvSuccessResult.append(priceSpan);

        // The pay-now button is reused as a plain close button, and pay-later is hidden.
        btnPayNow.setVisibility(View.VISIBLE);
        btnPayLater.setVisibility(View.GONE);
        btnPayNow.setText("知道了");
        btnPayNow.setOnClickListener(view -> finish());
    }

    public final void showFailure(String cause) {
        hideLoading();
        clSuccess.setVisibility(View.GONE);
        clFailed.setVisibility(View.VISIBLE);

        tvFailedResult.setText(String.format("换电失败，原因：%s", cause));

        btnOk.setOnClickListener(view -> finish());
    }

    /**
     * Maps the final step to a view: 2 is success with the price, 3 is failure with the server
     * tip, 4 is the retry dialog, 1 returns to the progress view, and 0 or any unknown step is a
     * generic failure.
     */
    public final void applyCabinetStatus(GetCabinetStatusResp status) {
        int step = status.getStep();
        switch (step) {
            // default falls through into case 0.
            default:
            case 0:
                showFailure("请求失败");
                break;
            case 4:
                showRetryDialog();
                break;
            case 3:
                showFailure(status.getTip());
                break;
            case 2:
                showSuccess(status.getPrice());
                break;
            case 1:
                hideResultViews();
                break;
        }
    }

    public final void showRetryDialog() {
        // Because the limit is 3, retries run at counts 0, 1 and 2, and the fourth retry prompt
        // ends in failure.
        if (retryCount >= 3) {
            showFailure("重试开柜失败");
            return;
        }

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(R.string.tips), null);
        dialog.message(null, "是否重试？", null);
        // noAutoDismiss below means each button handler has to dismiss the dialog itself.
        dialog.positiveButton(Integer.valueOf(R.string.yes), null, dialog1 -> {
            retryCount++;
            retryOpenCabinet();
            dialog1.dismiss();
            return null;
        });
        // Declining closes the screen.
        dialog.negativeButton(Integer.valueOf(R.string.no), null, dialog1 -> {
            dialog1.dismiss();
            finish();
            return null;
        });
        // Touching outside the dialog cannot cancel it, so the user has to choose a button.
        dialog.cancelOnTouchOutside(false);
        dialog.noAutoDismiss();
        dialog.show();
    }

    @SuppressLint("CheckResult")
    public final void triggerCountdown() {
        int interval = 200;
        // One tick every 200 ms: a 60 s timeout gives 300 ticks, and take(times + 1) emits the
        // values 0 to 300.
        int times = timeoutSeconds * 1000 / interval;
        pbChangingProgress.setMax(times);
        pbChangingProgress.setProgress(0);
        // The old countdown is disposed of first so that a retry does not leave two countdowns
        // writing to the same views.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownDisposable = Observable.interval(0l, interval, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .take(times + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // At tick 150 of 300, percent is 0.5 and the label shows 30s; Math.max keeps
                    // the label from going below zero.
                    float percent = aLong * 1f / times;
                    int remainingTime = (int) ((1 - percent) * timeoutSeconds);
                    tvChangeRemainingTime.setText(String.format(Locale.getDefault(), "%ds", Math.max(remainingTime, 0)));
                    pbChangingProgress.setProgress(aLong.intValue());
                });
    }

    public final void retryOpenCabinet() {
        RetryOpenCabinetRep rep = new RetryOpenCabinetRep();
        rep.setQrcode(qrcode);

        apiCodeService.retryOpenCabinet(rep)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // Only a successful reopen restarts the countdown and the poll; a failed
                        // reopen shows its message instead.
                        triggerCountdown();
                        queryCabinetStatus();
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        showFailure(e.getMessage());
                        return true;
                    }
                });
    }

    public final void readIntentExtras() {
        qrcode = getIntent().getStringExtra("EXTRA_QRCODE");
        // Defaults to 60 seconds when the intent carries no timeout.
        timeoutSeconds = getIntent().getIntExtra("EXTRA_TIMEOUT", 60);
    }

    public final void loadBatteryIcon() {
        // The drawable is loaded as an animated GIF.
        GlideApp.with(activity)
                .asGif()
                .load(Integer.valueOf(R.drawable.exchange_batteries_info_deposit_v2))
                .into(ivChanging);
    }

    public final void hideResultViews() {
        clSuccess.setVisibility(View.GONE);
        clFailed.setVisibility(View.GONE);
    }

    /**
     * Used as an error signal to carry a non-polling status out of repeatWhen to
     * shouldSuppressError.
     */
    public class ChangeBatteryException extends RuntimeException {
        public GetCabinetStatusResp status;

        public ChangeBatteryException(GetCabinetStatusResp status) {
            this.status = status;
        }

        public GetCabinetStatusResp getStatus() {
            return status;
        }
    }
}
