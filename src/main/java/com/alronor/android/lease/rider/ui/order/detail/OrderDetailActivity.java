/*
 * Shows one rental order's detail screen and runs the actions offered on it. Loading starts in
 * onResume: loadOrderDetail fetches the order by the service contract id read from the intent and
 * stores it in the shared order field. It then either shows a timeout or empty page, or calls
 * refreshAll, which redraws status, combo, prices, dates and buttons and restarts the pay
 * countdown. Button clicks open confirmation dialogs whose OK handlers send a request; on success
 * the code changes order locally and redraws, opens another screen, or finishes. Payment goes
 * through a bottom popup to the pay screen with request code 10001, whose result triggers a
 * timeout check and a reload.
 */
package com.alronor.android.lease.rider.ui.order.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.DensityUtils;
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
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetOrderDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetRenewOrderPayNumberReq;
import com.alronor.android.lease.rider.http.services.apicode.request.RenewOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetRenewOrderPayNumberResp;
import com.alronor.android.lease.rider.http.services.apicode.response.RenewOrderResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.ComboService;
import com.alronor.android.lease.rider.model.Helmet;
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

@Route(name = "订单详情", path = "/ui/order/detail")
public class OrderDetailActivity extends AppBaseActivity {

    @BindView(R.id.fbl_combo_labels)
    public FlexboxLayout fblComboLabels;

    @BindView(R.id.fbl_order_actions)
    public FlexboxLayout fblOrderActions;

    @BindView(R.id.iv_combo_image)
    public AppCompatImageView ivComboImage;

    @BindView(R.id.ll_combo_contents)
    public LinearLayoutCompat llComboContents;

    @BindView(R.id.ll_order_price_info)
    public LinearLayoutCompat llOrderPriceInfo;

    @BindView(R.id.order_detail_include_combo)
    public LinearLayoutCompat orderDetailIncludeCombo;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.tv_buy_vehicle)
    public AppCompatTextView tvBuyVehicle;

    @BindView(R.id.tv_cancel_order)
    public AppCompatTextView tvCancelOrder;

    @BindView(R.id.tv_combo_desc)
    public AppCompatTextView tvComboDesc;

    @BindView(R.id.tv_combo_name)
    public AppCompatTextView tvComboName;

    @BindView(R.id.tv_order_date_info)
    public AppCompatTextView tvOrderDateInfo;

    @BindView(R.id.tv_order_no)
    public AppCompatTextView tvOrderNo;

    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;

    @BindView(R.id.tv_pay_now)
    public AppCompatTextView tvPayNow;

    @BindView(R.id.tv_renew)
    public AppCompatTextView tvRenew;

    @BindView(R.id.tv_renew_records)
    public AppCompatTextView tvRenewRecords;

    @BindView(R.id.tv_return_vehicle)
    public AppCompatTextView tvReturnVehicle;

    @BindView(R.id.tv_store_phone)
    public AppCompatTextView tvStorePhone;

    /**
     * Read from the intent in readIntentExtras. It keys the detail request and the renew records
     * screen, while cancel and renew requests use values taken from order instead.
     */
    public String serviceContractId;
    /**
     * Null until the first successful loadOrderDetail. Every show and update method and most click
     * handlers read it. Local changes, such as the return status and the remaining pay time, are
     * written into this object before refreshAll redraws from it.
     */
    public Order order;
    /**
     * Passed as isRefund to the loadOrderDetail call in every onResume, so it only picks which
     * timeout message the status page shows.
     */
    public boolean paySuccess;
    /**
     * Created on first need and then reused, so repeated timeouts update a single dialog instead
     * of stacking new ones.
     */
    public MaterialDialog timeoutDialog;
    /**
     * Handle of the running pay timer, kept so startPayCountdown can stop it before starting
     * another; the same handle is also registered through addDisposable.
     */
    public Disposable payCountdown;

    /**
     * Confirms a renewal. While isReturningVehicle is true, it shows a dialog with only an OK
     * button, and that OK calls applyReturnVehicle. Otherwise OK starts the renew payment chain:
     * queryRenewPayNumber either pays an existing unpaid renew order or has requestRenewOrder
     * create one, and both paths end in showPaymentDialog.
     */
    public final void showRenewDialog() {
        if (order.isReturningVehicle()) {
            //当订单处于申请还车状态，不能续签
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(null, "确认还车");
            materialDialog.message(Integer.valueOf(R.string.order_tips_is_returning_vehicle_can_not_renew), null, null);
            materialDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {
                    applyReturnVehicle();
                    return null;
                }
            });

            materialDialog.show();

        } else {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(Integer.valueOf(R.string.tips), null);
            materialDialog.message(Integer.valueOf(R.string.order_detail_dialog_is_confirm_renew), null, null);
            materialDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {
                    // 查询是否有未支付的续签订单
                    queryRenewPayNumber(order.getId());
                    return null;
                }
            });
            materialDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);

            materialDialog.show();
        }
    }

    /**
     * One button both applies for and cancels a vehicle return. isReturningVehicle picks which
     * request OK sends, and updateActionButtons sets the button text from the same check so the
     * label matches the dialog.
     */
    public final void showReturnVehicleDialog() {
        if (order.isReturningVehicle()) {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(Integer.valueOf(R.string.tips), null);
            materialDialog.message(null, "确认取消还车？", null);
            materialDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {

                    cancelReturnVehicle();
                    return null;
                }
            });
            materialDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);

            materialDialog.show();
        } else {
            MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(null, "确认还车");
            materialDialog.message(Integer.valueOf(R.string.tips_return_vehicle_message), null, null);
            materialDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {

                    applyReturnVehicle();
                    return null;
                }
            });
            materialDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
            materialDialog.show();
        }
    }

    public final void openVehicleBuy() {
        ARouter.getInstance().build("/ui/combo/vehicleBuy").navigation(activity);
    }

    /**
     * A null order id is sent as 0; a non-numeric id makes Long.parseLong throw here. The
     * battery-type flag is always false from this screen.
     */
    public final void openChangeRecords() {
        ARouter.getInstance().build("/ui/order/changeRecrods")
                .withLong("EXTRA_ORDER_ID", order.getId() == null ? 0 : Long.parseLong(order.getId()))
                .withBoolean("EXTRA_IS_BATTERY_TYPE", false)
                .navigation(activity);
    }

    //取消还车申请
    public final void cancelReturnVehicle() {
        BaseInfo baseInfo = new BaseInfo();
        // On success the local return status is set to 0 and refreshAll redraws every section from
        // that changed object, without a new detail request.
        apiCodeService.runRentServerTask(baseInfo).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        ToastUtils.showToast("取消还车成功");
                        order.setReturnVehicleStatus(0);
                        refreshAll();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void requestBuyVehicle() {
        BaseInfo baseInfo = new BaseInfo();
        // The response body is never read; any successful response opens the vehicle purchase
        // screen, so the call only gates the navigation.
        apiCodeService.getCombo(baseInfo).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Combo>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<Combo>> baseDataBaseResp) {
                        openVehicleBuy();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    //申请还车
    public final void applyReturnVehicle() {
        BaseInfo baseInfo = new BaseInfo();
        // On success the local return status becomes 5 and refreshAll redraws. The return, renew
        // and buy buttons are recomputed from the changed order without another detail request.
        apiCodeService.runOrderAction(baseInfo).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        ToastUtils.showToast("申请还车成功");
                        order.setReturnVehicleStatus(5);
                        refreshAll();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void readIntentExtras() {
        // Called from onInitData, so serviceContractId is set before any loadOrderDetail runs.
        serviceContractId = getIntent().getStringExtra("EXTRA_SERVICE_CONTRACT_ID");
        // Defaults to false when the extra is absent, which selects the plain timeout message
        // instead of the refunding one.
        paySuccess = getIntent().getBooleanExtra("EXTRA_IS_PAY_SUCCESS", false);
    }

    public final void updateActionButtons() {
        //购买车
        if (order.getStatus() == 2 && order.isVehicleSaleAvailable()) {
            tvBuyVehicle.setVisibility(View.VISIBLE);
        } else {
            tvBuyVehicle.setVisibility(View.GONE);
        }
        tvBuyVehicle.setEnabled(!order.isReturningVehicle() && order.getVehicleSaleStatus() == 1);

        // Cancel and pay-now appear together only for status 1 orders that have a business number
        // to pay with. Cancel stays visible but disabled for renew-type orders.
        if (order.getStatus() == 1 && StringUtils.isNotEmpty(order.getBusinessSn())) {
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvPayNow.setVisibility(View.VISIBLE);
            tvCancelOrder.setEnabled(!order.isRenewOrderType());
        } else {
            tvCancelOrder.setVisibility(View.GONE);
            tvPayNow.setVisibility(View.GONE);
        }
        // The renew records link appears only after at least one renewal.
        tvRenewRecords.setVisibility(order.getRenewNum() > 0 ? View.VISIBLE : View.GONE);
        if (order.getStatus() == 2) {
            tvReturnVehicle.setVisibility(View.VISIBLE);
            // The text comes from the same isReturningVehicle check that showReturnVehicleDialog
            // branches on, so the label and the dialog always agree.
            tvReturnVehicle.setText(order.isReturningVehicle() ? "取消还车" : "我要还车");
            tvReturnVehicle.setEnabled(order.getVehicleSaleStatus() == 1);
        } else {
            tvReturnVehicle.setVisibility(View.GONE);
        }

        // Renewal is offered near the end of the term. With 7 remaining days the button shows and
        // with 8 it hides. Overdue orders with negative days also pass the <= 7 test. A sold-out
        // combo never shows the button.
        if (order.getStatus() == 2 && order.getRemainingDays() <= 7 && (!order.isComboSoldOut())) {
            tvRenew.setVisibility(View.VISIBLE);
        } else {
            tvRenew.setVisibility(View.GONE);
        }

        // Enabled state is set even when the button is hidden, so it is already correct if a later
        // refresh shows the button.
        tvRenew.setEnabled(!order.isReturningVehicle() && order.getVehicleSaleStatus() == 1);
    }

    public final void showComboInfo() {
        // Both the label and content containers below are cleared before refilling, because
        // refreshAll runs after every reload and local change; without the clearing, rows would
        // pile up.
        GlideApp.withActivity(activity)
                .load(order.getComboImageUrl())
                .placeholder(R.drawable.combo_ic_placeholder_image)
                .into(ivComboImage);

        tvComboName.setText(order.getComboName());
        fblComboLabels.removeAllViews();
        if (order.getServices() != null) {
            for (ComboService service : order.getServices()) {
                addComboLabel(service.getName());
            }
        }
        // The validity label is always added last, after any service labels; a 30-day period adds
        // "30天有效".
        addComboLabel(String.format(Locale.getDefault(), "%d天有效", order.getComboRentPeriod()));

        llComboContents.removeAllViews();

        // Vehicles, batteries and helmets each add one row, with a name on the left and "x" plus
        // the count on the right, such as "x2". A null list adds nothing.
        if (order.getVehicles() != null) {
            for (Vehicle vehicle : order.getVehicles()) {
                addComboContentRow(String.format("%s %s", vehicle.getVehicleName(), vehicle.getBrand()),
                        String.format(Locale.getDefault(), "x%d", vehicle.getNum()));
            }
        }

        if (order.getBatteries() != null) {
            for (Battery battery : order.getBatteries()) {
                addComboContentRow(String.format("%s %s", battery.getNorminalVoltage(), battery.getName()),
                        String.format(Locale.getDefault(), "x%d", battery.getNum()));
            }
        }

        if (order.getHelmets() != null) {
            for (Helmet helmet : order.getHelmets()) {
                addComboContentRow(String.format("%s", helmet.getName()),
                        String.format(Locale.getDefault(), "x%d", helmet.getNum()));
            }
        }

        tvComboDesc.setText(order.getComboDesc());
        // A null or empty description hides the view so it leaves no blank gap.
        tvComboDesc.setVisibility(StringUtils.isEmpty(order.getComboDesc()) ? View.GONE : View.VISIBLE);
    }

    public final void showDateInfo() {
        // Each segment starts with a newline, so the text begins with an empty line. Segments are
        // added in a fixed order, and some appear only for certain statuses.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The trade number, payment time and end time are added only for statuses 2 and 3.
        if (order.getStatus() == 2 || order.getStatus() == 3) {
            spannableStringBuilder
                    .append("\n支付交易号：")
                    .append(order.getPayTradeNo());
        }
        spannableStringBuilder
                .append("\n创建时间：")
                .append(DateUtils.formatSeconds(order.getCreateTime(), "yyyy.MM.dd HH:mm"));
        if (order.getStatus() == 2 || order.getStatus() == 3) {
            spannableStringBuilder.append("\n付款时间：").append(DateUtils.formatSeconds(order.getPayTime(), "yyyy.MM.dd HH:mm"));
            spannableStringBuilder.append("\n到期时间：").append(DateUtils.formatSeconds(order.getEndTime(), "yyyy.MM.dd HH:mm"));
        }
        // The day count is appended to the end-time line after a space. A negative count prints as
        // overdue with its absolute value, so -2 gives " 逾期2天" in red. A count of 10 gives "
        // 还剩10天" in blue, and exactly 7 is already red.
        if (order.getStatus() == 2) {
            int remainDays = order.getRemainingDays();
            spannableStringBuilder.append(SpannableUtils.createColoredSpannable(
                    activity, String.format(Locale.getDefault(), remainDays < 0 ? " 逾期%d天" : " 还剩%d天", Math.abs(remainDays)),
                    Color.parseColor(remainDays > 7 ? "#4581FF" : "#FF4545"), 12));
        }
        // Return time is added only for status 3.
        if (order.getStatus() == 3) {
            spannableStringBuilder.append("\n还车时间：").append(DateUtils.formatSeconds(order.getReturnVehicleTime(), "yyyy.MM.dd HH:mm"));
        }
        int renewNum = order.getRenewNum();
        // The renew count is shown, coloured blue, only when it is positive.
        if (renewNum > 0) {
            spannableStringBuilder.append("\n续租次数：")
                    .append(SpannableUtils.createColoredSpannable(activity, String.valueOf(renewNum), Color.parseColor("#4581FF"), 12))
                    .append("次");
        }

        tvOrderDateInfo.setText(spannableStringBuilder);
    }

    public final void showOrderStatus() {
        tvOrderNo.setText(String.format("订单号：%s", order.getNumber()));
        // Statuses 1 and 2 each get their own colour; every other value, including unknown ones,
        // uses the finish colour. The text itself comes from Constants.OrderStatus.
        if (order.getStatus() == 1) {
            tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_un_pay));
        } else if (order.getStatus() == 2) {
            tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_paid));
        } else {
            tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_finish));
        }

        tvOrderStatus.setText(Constants.OrderStatus.getStatusText(order.getStatus()));
    }

    public final void showPriceInfo() {
        // Rows are rebuilt from scratch on each call. The highlighted rows hold the amount due for
        // status 1, the amount actually paid for statuses 2 and 3, and the running total once
        // there are renewals.
        llOrderPriceInfo.removeAllViews();

        addPriceRow("套餐合计", DigitalUtils.formatDecimal(order.getComboTotalMoney()), false);

        // The deposit row is left out when the deposit is zero or less.
        if (order.getDepositMoney() > 0) {
            addPriceRow("押金", DigitalUtils.formatDecimal(order.getDepositMoney()), false);
        }

        addPriceRow("订单总价", DigitalUtils.formatDecimal(order.getTotalMoney()), false);

        if (order.getStatus() == 1) {
            // For status 1 the amount due is the order total itself.
            addPriceRow("待付款", DigitalUtils.formatDecimal(order.getTotalMoney()), true);
        }
        if (order.getStatus() == 2 || order.getStatus() == 3) {
            addPriceRow("实际付款", DigitalUtils.formatDecimal(order.getRealPayMoney()), true);
        }
        if (order.getRenewNum() > 0) {
            addPriceRow("累计付款", DigitalUtils.formatDecimal(order.getTotalPayMoney()), true);
        }
    }

    /**
     * startPayCountdown runs last, after all views are filled, because it may open the timeout
     * dialog at once over the drawn page.
     */
    public final void refreshAll() {
        showOrderStatus();
        showComboInfo();
        showPriceInfo();
        showDateInfo();
        updateActionButtons();
        startPayCountdown();
    }

    @SuppressLint("CheckResult")
    public final void startPayCountdown() {
        // refreshAll calls this after every reload and every local status change. Disposing the
        // previous timer first stops two timers from both writing to the pay button and both
        // reaching zero, and stops an order that is no longer unpaid from timing out.
        if (payCountdown != null) {
            payCountdown.dispose();
        }
        // Only status 1 orders count down. For any other status the previous timer has just been
        // stopped and nothing replaces it.
        if (order.getStatus() != 1) {
            return;
        }
        // Remaining seconds as set by calculatePayRemainingTime in loadOrderDetail, or as written
        // back by earlier ticks.
        long countdown = order.getPayRemainingTime();
        if (countdown > 0) {
            // The first tick fires at once and then one per second. take(countdown + 1), combined
            // with countdown - aLong, yields every value from countdown down to 0. With 3 the
            // values are 3, 2, 1, 0: the first three update the pay button, and 0 opens the
            // timeout dialog.
            Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .take(countdown + 1)
                    .map(aLong -> countdown - aLong)
                    .doOnSubscribe(disposable -> {
                        OrderDetailActivity.this.addDisposable(disposable);
                        payCountdown = disposable;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Ticks can still arrive after the screen starts closing; skipping them
                        // then avoids touching views or dialogs of a finishing activity.
                        if (this.activity == null || this.activity.isFinishing()) {
                            return;
                        }
                        // Writing the value back keeps the order current, so a refreshAll after a
                        // local change restarts the timer from the time left, not from the loaded
                        // value.
                        order.setPayRemainingTime(aLong);
                        if (aLong > 0) {
                            showPayCountdown(aLong);
                        } else {
                            showTimeoutDialog(false);
                        }
                    });
        } else {
            // A remaining time of zero or less at start goes straight to the timeout dialog,
            // without any tick.
            showTimeoutDialog(false);
        }
    }

    // 请求续签，创建续签单
    public final void requestRenewOrder(String serviceContractId) {
        RenewOrderReq req = new RenewOrderReq();
        req.setServiceContractId(serviceContractId);
        // The new renew order's business number goes straight to the payment popup, so the order
        // is paid right after it is created.
        apiCodeService.renewOrder(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<RenewOrderResp>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<RenewOrderResp>> baseDataBaseResp) {
                        // The content and data are dereferenced without checks, so a successful
                        // response must carry both.
                        String businessSn = baseDataBaseResp.getContent().getData().getBusinessSn();
                        showPaymentDialog(businessSn);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    // 显示支付方式选择
    public final void showPaymentDialog(String businessSn) {
        // The popup sits at the bottom of the screen. item_alipay sends payment method 1 and
        // item_wechat sends 2, each with the same business number, through openPayment.
        QuickPopupBuilder builder = QuickPopupBuilder.with(activity);
        builder.contentView(R.layout.pay_dialog_payments);

        QuickPopupConfig config = new QuickPopupConfig();
        config.gravity(Gravity.BOTTOM);
        config.withClick(R.id.item_alipay, v -> openPayment(businessSn, 1), true);
        config.withClick(R.id.item_wechat, v -> openPayment(businessSn, 2), true);

        builder.config(config);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code openPayment passes to navigation, so only results from the pay
        // screen are handled here.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing result extra defaults to 1, which is treated like a failed payment;
                // only 0 continues.
                int result = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
                String businessSn = data.getStringExtra("RESULT_EXTRA_BUSINESS_SN");
                if (result == 0) {
                    // The timeout check and the reload run in parallel. The reload passes true, so
                    // a timed-out order shows the refunding message on the status page.
                    checkPayTimeout(businessSn);
                    loadOrderDetail(true);
                }
            }
        }
    }

    /**
     * 是否已超时
     */
    public final void checkPayTimeout(String businessSn) {
        // When the server answers true, the refund variant of the timeout dialog opens; its OK
        // only dismisses the dialog and keeps the screen open.
        CheckPayOrderTimeoutReq req = new CheckPayOrderTimeoutReq();
        req.setBusinessSn(businessSn);
        apiCodeService.checkPayOrderTimeout(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Boolean>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<Boolean>> booleanBaseResp) {
                        if (booleanBaseResp.getContent().getData()) {
                            showTimeoutDialog(true);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on screens opened from here appear on return.
        // After a pay result, onActivityResult also issues its own reload.
        loadOrderDetail(paySuccess);
    }

    @OnClick({R.id.left_tv, R.id.right_tv, R.id.tv_store_phone, R.id.tv_cancel_order, R.id.tv_pay_now, R.id.tv_buy_vehicle, R.id.tv_return_vehicle, R.id.tv_renew, R.id.tv_renew_records})
    public void onViewClicked(View view) {
        // left_tv and right_tv are the title bar's side texts: back, and the change records
        // screen. Every other case reads from the loaded order or serviceContractId.
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.right_tv:
                openChangeRecords();
                break;
            case R.id.tv_renew:
                showRenewDialog();
                break;
            case R.id.tv_store_phone:
                showCallStoreDialog(order.getStorePhone());
                break;
            case R.id.tv_cancel_order:
                showCancelOrderDialog();
                break;
            case R.id.tv_pay_now:
                showPaymentDialog(order.getBusinessSn());
                break;
            case R.id.tv_buy_vehicle:
                requestBuyVehicle();
                break;
            case R.id.tv_return_vehicle:
                showReturnVehicleDialog();
                break;
            case R.id.tv_renew_records:
                openRenewRecords(serviceContractId);
                break;
        }
    }

    // 显示取消订单选择
    public final void showCancelOrderDialog() {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(R.string.tips), null);
        dialog.message(null, "确认取消订单？", null);
        dialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
                // OK cancels using the order's business number and type; on success cancelOrder
                // closes this screen.
                cancelOrder(order.getBusinessSn(), order.getType());
                return null;
            }
        });
        dialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);

        dialog.show();
    }

    // 联系店主
    public final void showCallStoreDialog(String phone) {
        // A null or empty phone only shows a toast and opens no dialog.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.tips_no_call_phone);
            return;
        }

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, "联系店主");
        dialog.message(null, String.format("您即将拨打店主的电话：%s", phone), null);
        dialog.positiveButton(null, "拨打电话", new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
                // Dials the same number the message showed.
                AndroidUtils.dialPhone(activity, phone);
                return null;
            }
        });
        dialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);

        dialog.show();
    }

    // 续租记录
    public final void openRenewRecords(String serviceContractId) {
        ARouter.getInstance()
                .build("/ui/order/renewRecordList")
                .withString("EXTRA_SERVICE_CONTRACT_ID", serviceContractId)
                .navigation(activity);
    }

    // 查询未支付的续签单号，没有则创建续签单
    public final void queryRenewPayNumber(String serviceContractId) {
        GetRenewOrderPayNumberReq req = new GetRenewOrderPayNumberReq();
        req.setServiceContractId(serviceContractId);
        apiCodeService.getRenewOrderPayNumber(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<GetRenewOrderPayNumberResp>>(activity) {
                    @Override
                    public void onNext(BaseResp<GetRenewOrderPayNumberResp> model) {
                        // The business number decides the path. Null or empty means no unpaid
                        // renew order exists, so requestRenewOrder creates one; otherwise the
                        // existing order is paid through showPaymentDialog.
                        String businessSn = model.getContent().getBusinessSn();
                        if (StringUtils.isEmpty(businessSn)) {
                            requestRenewOrder(serviceContractId);
                        } else {
                            showPaymentDialog(businessSn);
                        }
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void cancelOrder(String businessSn, int type) {
        CancelOrderReq req = new CancelOrderReq();
        req.setBusinessSn(businessSn);
        req.setType(type);
        // Success finishes the activity instead of reloading, so refreshAll never runs on the
        // cancelled order.
        apiCodeService.cancelOrder(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public void onNext(BaseResp model) {
                        ToastUtils.showToast("订单已取消");
                        finish();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void addComboLabel(String content) {
        // Labels are plain text views built in code, with 2dp padding on every side and 12sp text;
        // the flexbox wraps them onto new lines as needed.
        AppCompatTextView textView = new AppCompatTextView(activity);
        textView.setBackgroundColor(Color.parseColor("#E5EDFF"));
        int padding = DensityUtils.dp2px(2.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#1F4EB1"));
        textView.setTextSize(12);
        textView.setText(content);
        fblComboLabels.addView(textView, FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Only reads the intent and shows the loading state; the order is requested later, from
        // onResume.
        readIntentExtras();
        statusLayout.showLoading();
    }

    /**
     * isRefund only selects the timeout message. On each success the order field is replaced; a
     * null payload shows the empty page and leaves any earlier order in place.
     */
    public final void loadOrderDetail(boolean isRefund) {
        GetOrderDetailReq req = new GetOrderDetailReq();
        req.setServiceContractId(serviceContractId);
        apiCodeService.getOrderDetail(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(OrderDetailActivity.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Order>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<Order>> orderBaseResp) {
                        if (orderBaseResp.getContent().getData() == null) {
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book, context.getString(R.string.order_detail_data_null));
                        } else {
                            order = orderBaseResp.getContent().getData();
                            // The remaining pay time is calculated right after assignment, so the
                            // countdown started by refreshAll reads a fresh value.
                            order.calculatePayRemainingTime();
                            // A timed-out order never reaches refreshAll, so no buttons or
                            // countdown are set up for it.
                            if (order.isTimeOut()) {
                                statusLayout.showWithIcon(R.drawable.page_status_empty_book, context.getString(
                                        isRefund ? R.string.order_pay_time_out_refunding : R.string.order_detail_timeout));
                            } else {
                                statusLayout.showContent();
                                refreshAll();
                            }
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        statusLayout.showWithIcon(R.drawable.page_status_error, e.getMessage());
                        return true;
                    }
                });
    }

    public final void showTimeoutDialog(boolean isRefund) {
        // Created only once; only the title and outside-touch setting are fixed at creation.
        if (timeoutDialog == null) {
            timeoutDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            timeoutDialog.title(Integer.valueOf(R.string.tips), null);
            timeoutDialog.cancelOnTouchOutside(false);
        }
        // The message and OK handler are set again on every call, so the last caller's isRefund
        // decides both. OK with false closes the screen; with true it only dismisses the dialog.
        timeoutDialog.message(Integer.valueOf(isRefund ? R.string.order_pay_time_out_refunding : R.string.order_detail_timeout),
                null, null);
        timeoutDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
                timeoutDialog.dismiss();
                if (!isRefund) {
                    finish();
                }
                return null;
            }
        });
        // Keeps a second call, such as the countdown reaching zero while the server check also
        // reports a timeout, from showing the same dialog again.
        if (!timeoutDialog.isShowing()) {
            timeoutDialog.show();
        }
    }

    public final void showPayCountdown(long countdown) {
        // Called on every tick above zero, so the button text counts down once per second, with
        // the time first and "支付" after it.
        tvPayNow.setText(String.format("%s支付", StringUtil.formatDuration(countdown)));
    }

    public final void addPriceRow(CharSequence key, CharSequence value, boolean highLight) {
        // The row is inflated with the container as parent but not attached, so it picks up that
        // parent's layout params before addView adds it once.
        View view = LayoutInflater.from(activity).inflate(R.layout.order_detail_layout_price, llOrderPriceInfo, false);
        AppCompatTextView tvKey = view.findViewById(R.id.tv_key);
        AppCompatTextView tvValue = view.findViewById(R.id.tv_value);
        tvKey.setText(key);
        // Highlighted values use a two-size span with a smaller "¥" prefix; other values get a
        // plain "¥" prefix.
        if (highLight) {
            tvValue.setText(SpannableUtils.createTwoSizeSpannable(activity, value.toString(), activity.getResources().getColor(R.color.combo_price),
                    22, 22, "¥", 14));
        } else {
            tvValue.setText(String.format("¥%s", value));
        }
        llOrderPriceInfo.addView(view);
    }

    public final void addComboContentRow(String keyText, String valueText) {
        // Each row spans the full width of the container, with the name on the left and the count
        // on the right.
        LRTextView tv = new LRTextView(activity);
        tv.setLeftText(keyText, Color.parseColor("#757575"), 13, 0.85f, true);
        tv.setRightText(valueText, Color.parseColor("#999999"), 13, 0.2f, true);
        llComboContents.addView(tv, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
    }

    public final void openPayment(String businessSn, int payMethod) {
        // The request code 10001 must match the one checked in onActivityResult; changing only one
        // of them would make pay results go unhandled.
        ARouter.getInstance().build("/ui/pay/sdk")
                .withString("EXTRA_BUSINESS_SN", businessSn)
                .withInt("EXTRA_PAYMENT", payMethod)
                .navigation(activity, 10001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_activity;
    }
}
