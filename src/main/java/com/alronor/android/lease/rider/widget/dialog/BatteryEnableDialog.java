/*
 * Centered popup that, as soon as it is created, sends one request to enable or disable a battery
 * and shows its progress. onCreate binds the views and calls requestBatteryEnable. That call draws
 * the waiting state through showEnabling and starts a one-second counter. The reply, a request
 * error or the 60-second mark then moves the dialog to one of showSuccess, showFailed or
 * showTimeout. Each final state disposes both the request and the counter, so a later reply or
 * tick cannot overwrite it. batteryId and isEnabled must be set before the popup is created, since
 * the request reads them at that point.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.apicode.ApiCodeService;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryEnabledReq;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryEnabledResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BatteryEnableDialog extends CenterPopupView {

    @BindView(R.id.iv_bg_status)
    public ImageView ivBgStatus;

    @BindView(R.id.tv_timeout)
    public TextView tvTimeout;

    @BindView(R.id.tv_msg)
    public TextView tvMsg;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Told when the dialog is dismissed, whether through the close icon or any other route that
     * reaches onDismiss.
     */
    public OnEventListener eventListener;

    /**
     * Holds the request subscription so that any final state, or onDismiss(), can cancel it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Counter started by showEnabling. It is kept apart from disposables so that a new counter can
     * replace the old one.
     */
    public Disposable countdownDisposable;

    /**
     * Sent with the request. The default 0 goes out if setBatteryId is not called before onCreate.
     */
    public long batteryId;

    /**
     * Picks the operator type that is sent and the enable or disable wording of every state.
     */
    public boolean isEnabled;

    public BatteryEnableDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.battery_dialog_enable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views must be bound before requestBatteryEnable, because showEnabling writes to them
        // straight away.
        ButterKnife.bind(this);
        requestBatteryEnable();
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Both subscriptions are disposed before super.onDismiss(), so no late response or tick touches
        // the views afterwards.
        if (this.disposables != null) this.disposables.dispose();
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (eventListener != null) {
            eventListener.onDismiss();
        }
        super.onDismiss();
    }

    public void setBatteryId(long batteryId) {
        this.batteryId = batteryId;
    }

    public void setIsEnabledInstruction(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void requestBatteryEnable() {
        BatteryEnabledReq req = new BatteryEnabledReq();
        req.setBatteryId(this.batteryId);
        // operator type 5 enables the battery, 6 disables it
        req.setOperatorType(this.isEnabled ? 5 : 6);
        // The waiting view and counter start before the request is subscribed, so the counter's
        // first tick, 0s, shows at once.
        this.showEnabling();
        HttpManager.getInstance().getTertiaryRetrofit()
                .create(ApiCodeService.class)
                .checkBatteryEnabled(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Registered on subscribe so that dismissing the dialog, or reaching any final
                    // state, cancels the call in flight.
                    this.disposables.add(disposable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BatteryEnabledResp>>(getContext()) {
                    @Override
                    public void onNext(BaseResp<BatteryEnabledResp> resp) {
                        // Status 1 means success and 2 means timeout; any other value, for example
                        // 0 or 3, is shown as failed.
                        int status = resp.getContent().getStatus();
                        if (status == 1) BatteryEnableDialog.this.showSuccess();
                        else if (status == 2) BatteryEnableDialog.this.showTimeout();
                        else BatteryEnableDialog.this.showFailed();
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // Any request error ends in the failed state instead of leaving the
                        // counter running. The true returned here is the flag this subscriber type
                        // reads from the hook.
                        BatteryEnableDialog.this.showFailed();
                        return true;
                    }
                });
    }

    public final void showFailed() {
        if (this.disposables != null) this.disposables.dispose();
        if (countdownDisposable != null) countdownDisposable.dispose();
        this.ivBgStatus.setBackgroundResource(R.drawable.battery_dialog_bg_enable_failed);
        // Clearing first matters because the two spans are appended; without it, each state change
        // would add to the text already shown.
        tvMsg.setText("");
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                this.isEnabled ? "电池启用失败" : "电池关闭失败",
                Color.parseColor("#333333"), 20));
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                "\n\n请及时联系门店处理",
                Color.parseColor("#999999"), 15));
        // The close icon is shown only in a final state. While waiting it is hidden, so the
        // popup's own button cannot close the dialog.
        this.tvTimeout.setVisibility(GONE);
        ivClose.setVisibility(VISIBLE);
    }

    /**
     * The Disposable returned by subscribe below is ignored; the counter is tracked through
     * doOnSubscribe instead, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    public final void showEnabling() {
        this.ivBgStatus.setBackgroundResource(R.drawable.battery_dialog_bg_enable_launch);
        tvMsg.setText("");
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                this.isEnabled ? "电池努力启用中..." : "电池努力关闭中...",
                Color.parseColor("#333333"), 20));
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                "\n\n等待时间约1s—1分钟",
                Color.parseColor("#999999"), 15));
        this.tvTimeout.setVisibility(VISIBLE);
        ivClose.setVisibility(GONE);
        //启动计时器
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> {
                    // Disposing the previous counter first keeps a single timer running if
                    // showEnabling is called again.
                    if (countdownDisposable != null) countdownDisposable.dispose();
                    countdownDisposable = disposable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // interval emits 0, 1, 2 and so on off the main thread; observeOn delivers
                    // each value here on the main thread, so the TextView can be changed.
                    tvTimeout.setText(String.valueOf(aLong) + "s");
                    // Worked case: the first tick reads 0s at once. The tick about 60 seconds
                    // later reads 60s and switches to the timeout view, whose dispose of
                    // countdownDisposable stops any further ticks.
                    if (aLong >= 60) BatteryEnableDialog.this.showTimeout();
                });

    }

    public final void showSuccess() {
        // Same teardown as the other final states; here it stops the counter that is still ticking
        // when the reply arrives.
        if (this.disposables != null) this.disposables.dispose();
        if (countdownDisposable != null) countdownDisposable.dispose();
        this.ivBgStatus.setBackgroundResource(R.drawable.battery_dialog_bg_enable_success);
        tvMsg.setText("");
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                this.isEnabled ? "电池启用成功" : "电池关闭成功",
                Color.parseColor("#333333"), 20));
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                "\n\n电池是你的好伙伴，请好好保护！",
                Color.parseColor("#999999"), 15));
        this.tvTimeout.setVisibility(GONE);
        ivClose.setVisibility(VISIBLE);
    }

    public final void showTimeout() {
        // Reached from the counter as well as from status 2. Disposing the request here means a
        // reply that arrives after 60 seconds is ignored.
        if (this.disposables != null) this.disposables.dispose();
        if (countdownDisposable != null) countdownDisposable.dispose();
        this.ivBgStatus.setBackgroundResource(R.drawable.battery_dialog_bg_enable_timeout);
        tvMsg.setText("");
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                this.isEnabled ? "电池启用碰到了小问题" : "电池关闭碰到了小问题",
                Color.parseColor("#333333"), 20));
        tvMsg.append(SpannableUtils.createColoredSpannable(getContext(),
                "\n\n请门店检查电池状态，同时将电池置于信号良好的地方10分钟以上或者接上充电器以唤醒电池！",
                Color.parseColor("#999999"), 15));
        this.tvTimeout.setVisibility(GONE);
        ivClose.setVisibility(VISIBLE);
    }

    /**
     * Callback for the host; its onDismiss runs before the popup's own dismissal handling.
     */
    public interface OnEventListener {

        void onDismiss();

    }

}
