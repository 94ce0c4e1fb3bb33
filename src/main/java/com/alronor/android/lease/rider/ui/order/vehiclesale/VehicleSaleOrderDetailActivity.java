/*
 * Shows one vehicle-sale order, loaded by order number, and lets the user pay, cancel or call the
 * store while it awaits payment. Each resume reloads the order into the shared order field, then
 * refreshAll redraws every section from it and restarts the payment countdown. Status 1 is treated
 * as awaiting payment (action buttons, countdown, amount due) and status 2 as paid (trade number,
 * pay time, actual payment). Paying opens a payment route with request code 10001, and
 * onActivityResult checks that code before it re-checks the timeout and reloads. A timed-out order
 * either replaces the page with a status message or raises one reusable dialog.
 */
package com.alronor.android.lease.rider.ui.order.vehiclesale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.Constants;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelVehicleSaleOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetVehicleSaleOrderDetailReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Order;
import com.alronor.android.lease.rider.model.Vehicle;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.util.StringUtil;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.StringUtils;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 售车订单详情
 */
@Route(path = "/ui/order/detailVehicleSale", name = "售车订单详情")
public class VehicleSaleOrderDetailActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;
    @BindView(R.id.tv_order_no)
    public AppCompatTextView tvOrderNo;
    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;
    @BindView(R.id.ll_order_price_info)
    public LinearLayoutCompat llOrderPriceInfo;
    @BindView(R.id.tv_order_date_info)
    public AppCompatTextView tvOrderDateInfo;
    @BindView(R.id.order_detail_include_combo)
    public LinearLayoutCompat orderDetailIncludeCombo;
    @BindView(R.id.iv_combo_image)
    public AppCompatImageView ivComboImage;
    @BindView(R.id.tv_combo_name)
    public AppCompatTextView tvComboName;
    @BindView(R.id.ll_combo_contents)
    public LinearLayoutCompat llComboContents;
    @BindView(R.id.tv_combo_desc)
    public AppCompatTextView tvComboDesc;
    @BindView(R.id.fbl_combo_labels)
    public FlexboxLayout fblComboLabels;
    @BindView(R.id.tv_store_phone)
    public AppCompatTextView tvStorePhone;
    @BindView(R.id.fbl_order_actions)
    public FlexboxLayout fblOrderActions;
    @BindView(R.id.tv_cancel_order)
    public AppCompatTextView tvCancelOrder;
    @BindView(R.id.tv_pay_now)
    public AppCompatTextView tvPayNow;

    /**
     * Order number read from the launching intent. Every detail request uses it.
     */
    public String orderNo;
    /**
     * The last order loaded by loadOrderDetail. Binders, click handlers and the countdown all read
     * it, so it is replaced on each reload.
     */
    public Order order;
    /**
     * Set from the intent or by a successful pay result. Passed to loadOrderDetail on resume, it
     * makes a timed-out order show the refunding message instead of the plain timeout one.
     */
    public boolean paySuccess;
    /**
     * Handle of the single running countdown. It is disposed before a new countdown starts, so
     * ticks never come from two timers at once.
     */
    public Disposable timeoutDisposable;
    /**
     * Created on first use and reused, so a second timeout never stacks a second dialog.
     */
    public MaterialDialog timeoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_vehicle_sale_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        readIntentExtras();
        // The loading state stays until the first load in onResume replaces it with content, an
        // empty state or an error.
        statusLayout.showLoading();
    }

    /**
     * An absent pay-success extra defaults to false.
     */
    public final void readIntentExtras() {
        orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        paySuccess = getIntent().getBooleanExtra("EXTRA_IS_PAY_SUCCESS", false);
    }

    @OnClick({R.id.left_tv, R.id.tv_cancel_order, R.id.tv_pay_now, R.id.tv_store_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.tv_cancel_order:
                showCancelDialog();
                break;
            case R.id.tv_pay_now:
                // Pay and cancel act on the loaded order's business serial number. Their buttons
                // are shown only once an order is bound with status 1 and a non-empty serial
                // number.
                showPayDialog(order.getBusinessSn());
                break;
            case R.id.tv_store_phone:
                showCallStoreDialog(order.getStorePhone());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, including the return from the pay page. The paySuccess
        // flag picks which timeout message a timed-out order shows.
        loadOrderDetail(paySuccess);
    }

    /**
     * Requests the order and picks one of four outcomes: an error state, an empty state when data
     * is null, a timeout state, or the full content. isCancelOrder only chooses the timeout text:
     * true gives the refunding message, false the plain timeout one.
     */
    public final void loadOrderDetail(final boolean isCancelOrder) {
        final GetVehicleSaleOrderDetailReq req = new GetVehicleSaleOrderDetailReq();
        req.setOrderNo(orderNo);
        apiCodeService.getVehicleSaleOrderDetail(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Order>>>(activity) {
                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // Returning true marks the error as handled here, after the page already
                        // shows its message in the status layout.
                        statusLayout.showWithIcon(R.drawable.page_status_error, e.getMessage());
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<Order>> response) {
                        if (response.getContent().getData() == null) {
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book, context.getString(R.string.order_detail_data_null));
                            return;
                        }
                        order = response.getContent().getData();
                        // The remaining pay time must be computed before isTimeOut is asked and
                        // before the countdown reads it.
                        order.calculatePayRemainingTime();
                        if (order.isTimeOut()) {
                            if (timeoutDisposable != null) {
                                // A countdown from an earlier load would keep ticking and could
                                // later raise the timeout dialog over this status page.
                                timeoutDisposable.dispose();
                            }
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book, context.getString(isCancelOrder ? R.string.order_pay_time_out_refunding : R.string.order_detail_timeout));
                            return;
                        }
                        statusLayout.showContent();
                        refreshAll();
                    }
                });
    }

    /**
     * Every binder reads the same order field. The countdown starts last, after the pay button is
     * shown or hidden.
     */
    public final void refreshAll() {
        bindOrderStatus();
        bindComboInfo();
        bindPriceInfo();
        bindOrderDateInfo();
        updateActionButtons();
        startPayCountdown();
    }

    @SuppressLint("CheckResult")
    public final void startPayCountdown() {
        // Only an order awaiting payment keeps a countdown. For any other status, a timer left
        // from an earlier load is stopped.
        if (order.getStatus() != 1) {
            if (timeoutDisposable != null) {
                timeoutDisposable.dispose();
            }
            return;
        }
        long remaining = order.getPayRemainingTime();
        if (remaining > 0) {
            if (timeoutDisposable != null) {
                timeoutDisposable.dispose();
            }
            // Ticks start at once and repeat every second. take(remaining + 1) with remaining -
            // count counts down to zero inclusive: for remaining 3 it emits 3, 2, 1, 0 over about
            // three seconds, and the 0 raises the timeout dialog.
            Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .take(remaining + 1)
                    .map(count -> remaining - count)
                    .doOnSubscribe(disposable -> {
                        addDisposable(disposable);
                        timeoutDisposable = disposable;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Ticks can still arrive while the activity is closing, and nothing is
                        // drawn then.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // The order's remaining time follows the timer, so the shown order stays
                        // current.
                        order.setPayRemainingTime(aLong);
                        if (aLong > 0) {
                            setPayButtonCountdown(aLong);
                        } else {
                            showTimeoutDialog(false);
                        }
                    });
        } else {
            // No time left when the order loads means the timeout dialog shows at once.
            showTimeoutDialog(false);
        }
    }

    /**
     * Asks the server whether the order with this serial number timed out. Only a true answer
     * shows the dialog, and in its refunding form, which does not close the page.
     */
    public final void checkPayTimeout(final String businessSn) {
        CheckPayOrderTimeoutReq req = new CheckPayOrderTimeoutReq();
        req.setBusinessSn(businessSn);
        apiCodeService.checkPayOrderTimeout(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Boolean>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<Boolean>> baseRespBaseData) {
                        if (baseRespBaseData.getContent().getData()) {
                            showTimeoutDialog(true);
                        }
                    }
                });
    }

    /**
     * A bottom popup with two payment items. The first item passes payment code 1 and the second
     * passes 2, and each opens the pay page with the same serial number.
     */
    public final void showPayDialog(final String businessSn) {
        QuickPopupBuilder b = QuickPopupBuilder.with(activity);
        b.contentView(R.layout.pay_dialog_payments);
        QuickPopupConfig config = new QuickPopupConfig();
        config.gravity(Gravity.BOTTOM);
        config.withClick(R.id.item_alipay, view ->
                openPayPage(businessSn, 1), true);
        config.withClick(R.id.item_wechat, view ->
                openPayPage(businessSn, 2), true);
        b.config(config);
        b.show();
    }

    /**
     * Only results for request code 10001, the code openPayPage uses, are handled. A missing
     * pay-result extra defaults to 1, and only 0 counts as success, so a failed or cancelled
     * payment changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            int result = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
            String businessSn = data.getStringExtra("RESULT_EXTRA_BUSINESS_SN");
            if (result == 0) {
                // Once set, later resumes also load with the refunding message, since onResume
                // passes this flag.
                paySuccess = true;
                checkPayTimeout(businessSn);
                // Reloads right away with the refunding text. The resume that follows the result
                // loads again, with the same flag.
                loadOrderDetail(true);
            }
        }
    }

    /**
     * The confirm button cancels the order held when it is tapped, not when the dialog opened.
     */
    public final void showCancelDialog() {
        MaterialDialog d = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        d.title(R.string.tips, null);
        d.message(null, "确认取消订单？", null);
        d.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                cancelOrder(order.getBusinessSn());
                return null;
            }
        });
        d.negativeButton(R.string.cancel, null, null);
        d.show();
    }

    /**
     * Marked retryable for the shared subscriber. On success a toast confirms the cancel, and the
     * page closes because the order no longer awaits payment.
     */
    public final void cancelOrder(final String businessSn) {
        final CancelVehicleSaleOrderReq req = new CancelVehicleSaleOrderReq();
        req.setBusinessSn(businessSn);
        apiCodeService.cancelVehicleSaleOrder(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        ToastUtils.show("订单已取消");
                        finish();
                    }
                });
    }

    /**
     * Message and button handler are rebound on every call, so the latest caller decides the text
     * and what OK does. Touching outside does not close the dialog.
     */
    public final void showTimeoutDialog(final boolean isCancelOrder) {
        if (timeoutDialog == null) {
            timeoutDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            timeoutDialog.title(R.string.tips, null);
            timeoutDialog.cancelOnTouchOutside(false);
        }
        timeoutDialog.message(isCancelOrder ? R.string.order_pay_time_out_refunding : R.string.order_detail_timeout, null, null);
        timeoutDialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                timeoutDialog.dismiss();
                // A countdown expiry (false) closes the page after OK. The server-reported,
                // refunding case (true) only dismisses the dialog and keeps the page open.
                if (!isCancelOrder) {
                    finish();
                }
                return null;
            }
        });
        // A second call while the dialog is open only updates it. Example: the countdown hitting 0
        // followed by checkPayTimeout returning true.
        if (!timeoutDialog.isShowing()) {
            timeoutDialog.show();
        }
    }

    public final void showCallStoreDialog(final String phone) {
        // With no store number, a toast replaces the dialog, so the dial action never gets an
        // empty number.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.tips_no_call_phone);
            return;
        }
        MaterialDialog d = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        d.title(null, "联系店主");
        d.message(null, String.format("您即将拨打店主的电话：%s", phone), null);
        d.positiveButton(null, "拨打电话", new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                AndroidUtils.dialPhone(activity, phone);
                return null;
            }
        });
        d.negativeButton(R.string.cancel, null, null);
        d.show();
    }

    /**
     * Cancel and pay are shown or hidden together. Both need status 1 and a serial number, since
     * each action sends that number.
     */
    public final void updateActionButtons() {
        if (order.getStatus() == 1 && StringUtils.isNotEmpty(order.getBusinessSn())) {
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvPayNow.setVisibility(View.VISIBLE);
        } else {
            tvCancelOrder.setVisibility(View.GONE);
            tvPayNow.setVisibility(View.GONE);
        }
    }

    public final void bindComboInfo() {
        GlideApp.withActivity(activity).load(order.getComboImageUrl())
                .placeholder(R.drawable.combo_ic_placeholder_image)
                .into(ivComboImage);
        // The header uses only the first vehicle, as "name brand". With no vehicles it is empty,
        // while the rows below may still list batteries.
        String name = order.getVehicles() != null && order.getVehicles().size() > 0 ?
                String.format("%s %s", order.getVehicles().get(0).getVehicleName(), order.getVehicles().get(0).getBrand()) : "";
        tvComboName.setText(name);

        // The list is cleared first because this binder runs on every reload, which would
        // otherwise duplicate rows.
        llComboContents.removeAllViews();

        if (order.getVehicles() != null) {
            for (final Vehicle vehicle : order.getVehicles()) {
                String title = String.format("%s %s", vehicle.getVehicleName(), vehicle.getBrand());
                // Quantity shown as "x" plus the count, for example a count of 2 gives "x2".
                // Vehicles are listed before batteries.
                String content = String.format(Locale.getDefault(), "x%d", vehicle.getNum());
                addComboRow(title, content);
            }
        }
        if (order.getBatteries() != null) {
            for (final Battery battery : order.getBatteries()) {
                String title = String.format("%s %s", battery.getNorminalVoltage(), battery.getName());
                String content = String.format(Locale.getDefault(), "x%d", battery.getNum());
                addComboRow(title, content);
            }
        }

        // The description view is always hidden for sale orders.
        tvComboDesc.setVisibility(View.GONE);
    }

    public final void bindPriceInfo() {
        // Cleared before rebinding for the same reason as the combo rows.
        llOrderPriceInfo.removeAllViews();

        addPriceRow("车辆售价", String.format("¥%s", DigitalUtils.formatDecimal(order.getVehicleSalePrice())));
        // Rent already paid and, for old vehicles, depreciation are shown as deductions with a
        // leading minus.
        addPriceRow("已付租金", String.format("- ¥%s", DigitalUtils.formatDecimal(order.getVehiclePaidRentPrice())));
        if (order.isOldVehicle()) {
            addPriceRow("折旧费用", String.format("- ¥%s", DigitalUtils.formatDecimal(order.getVehicleReducePrice())));
        }
        addPriceRow("订单总价", String.format("¥%s", DigitalUtils.formatDecimal(order.getVehicleActualPrice())));

        // The last row is labelled amount due for status 1 and actual payment for status 2. Other
        // statuses get no last row. Both use the actual price, with a smaller "¥" prefix.
        if (order.getStatus() == 1) {
            addPriceRow("待付款", SpannableUtils.createTwoSizeSpannable(
                    activity,
                    DigitalUtils.formatDecimal(order.getVehicleActualPrice()),
                    activity.getResources().getColor(R.color.combo_price),
                    22,
                    22,
                    "¥",
                    14));
        } else if (order.getStatus() == 2) {
            addPriceRow("实际付款", SpannableUtils.createTwoSizeSpannable(
                    activity,
                    DigitalUtils.formatDecimal(order.getVehicleActualPrice()),
                    activity.getResources().getColor(R.color.combo_price),
                    22,
                    22,
                    "¥",
                    14));
        }
    }

    public final void bindOrderDateInfo() {
        // Each line starts with a newline, so the text begins with an empty line. Trade number and
        // pay time appear only for status 2.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (order.getStatus() == 2) {
            builder.append("\n支付交易号：").append(order.getPayTradeNo());
        }
        // Creation and pay times use the pattern yyyy.MM.dd HH:mm, for example 2-digit month and
        // day separated by dots.
        builder.append("\n创建时间：").append(DateUtils.formatSeconds(order.getCreateTime(), "yyyy.MM.dd HH:mm"));
        if (order.getStatus() == 2) {
            builder.append("\n付款时间：").append(DateUtils.formatSeconds(order.getPayTime(), "yyyy.MM.dd HH:mm"));
        }
        tvOrderDateInfo.setText(builder);
    }

    public final void bindOrderStatus() {
        tvOrderNo.setText(String.format("订单号：%s", order.getNumber()));

        // text color
        if (order.getStatus() == 1) {
            // Status 1 gets the unpaid color. Status 2 and all other statuses share the finished
            // color.
            tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_un_pay));
        } else if (order.getStatus() == 2) {
            tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_finish));
        } else {
            tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_finish));
        }
        tvOrderStatus.setText(Constants.SaleOrderStatus.getStatusText(order.getStatus()));
    }

    public final void addPriceRow(CharSequence leftText, CharSequence rightText) {
        // Inflating with the parent but not attaching gives the row the list's layout parameters.
        // addView below then attaches it once.
        View item = LayoutInflater.from(activity).inflate(R.layout.order_detail_layout_price, llOrderPriceInfo, false);
        TextView tvLeft = (AppCompatTextView) item.findViewById(R.id.tv_key);
        TextView tvRight = (AppCompatTextView) item.findViewById(R.id.tv_value);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        llOrderPriceInfo.addView(item);
    }

    public final void addComboRow(String leftText, String rightText) {
        // Each row is built in code with a gray left label and a lighter gray quantity on the
        // right, 13 in size, and is added full width.
        LRTextView tv = new LRTextView(activity);
        tv.setLeftText(leftText, Color.parseColor("#757575"), 13, 0.85f, true);
        tv.setRightText(rightText, Color.parseColor("#999999"), 13, 0.2f, true);
        llComboContents.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the pay button text with the remaining time as formatted by
     * StringUtil.formatDuration, followed by the word for pay. Called once per tick above 0.
     */
    public final void setPayButtonCountdown(long aLong) {
        tvPayNow.setText(String.format("%s支付", StringUtil.formatDuration(aLong)));
    }

    /**
     * Opens the payment route for a result. Request code 10001 is the value onActivityResult
     * checks, so the two must stay equal.
     */
    public final void openPayPage(String businessSn, int payment) {
        ARouter.getInstance().build("/ui/pay/sdk")
                .withString("EXTRA_BUSINESS_SN", businessSn)
                .withInt("EXTRA_PAYMENT", payment)
                .navigation(activity, 10001);
    }
}
