/*
 * Shows a battery rental order and lets the rider cancel, pay, renew, return the battery or call
 * the store. Each time the screen resumes, refreshOrder asks the server whether payment has timed
 * out and, if not, loads the order; the result is stored in order, and refreshViews draws status,
 * combo, prices, dates and buttons from it and starts the payment countdown. Taps go through
 * onViewClicked to confirmation dialogs and then to request methods, which either finish the
 * screen or call refreshOrder again. Payment goes from showPaymentDialog to a sold-out check, then
 * to the pay screen, whose result in onActivityResult sets paySuccess and reloads the order.
 */
package com.alronor.android.lease.rider.ui.battery.orderdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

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
import com.alronor.android.lease.rider.http.services.apicode.request.ApplyReturnBatteryReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryCheckOrderRenewReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryOrderRenewReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelBatteryOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatteryPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatterySoldOutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryOrderDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryOrderRenewCheckResp;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryOrderRenewResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatterySoldOutResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.BatteryOrder;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.util.StringUtil;
import com.alronor.android.lease.rider.widget.dialog.PaymentDialog;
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

import q.rorbin.badgeview.QBadgeView;

/**
 * Registered with ARouter under this path, so other screens open it by path and pass the order id,
 * business number and pay flag read in readIntentExtras.
 */
@Route(name = "电池订单详情", path = "/ui/battery/orderDetail")
public class BatteryOrderDetailActivity extends AppBaseActivity {

	@BindView(R.id.tv_store_phone) public TextView tvStorePhone;

	@BindView(com.alronor.android.lease.rider.R.id.titleBar) public TitleBar titleBar;
	@BindView(com.alronor.android.lease.rider.R.id.statusLayout) public StatusLayout statusLayout;

	@BindView(R.id.tv_order_name) public TextView tvOrderName;
	@BindView(R.id.tv_order_status) public TextView tvOrderStatus;

	@BindView(R.id.battery_order_detail_include_combo) public LinearLayout batteryOrderDetailIncludeCombo;

	@BindView(R.id.iv_combo_image) public ImageView ivComboImage;
	@BindView(R.id.tv_combo_name) public TextView tvComboName;
	@BindView(R.id.ll_combo_contents) public LinearLayout llComboContents;
	@BindView(R.id.fbl_combo_labels) public FlexboxLayout fblComboLabels;

	@BindView(R.id.ll_order_price_info) public LinearLayout llOrderPriceInfo;

	@BindView(R.id.tv_order_date_info) public TextView tvOrderDateInfo;

	@BindView(R.id.battery_order_detail_include_actions) public FlexboxLayout batteryOrderDetailIncludeActions;
	@BindView(R.id.tv_cancel_order) public TextView tvCancelOrder;
	@BindView(R.id.tv_pay_now) public TextView tvPayNow;
	@BindView(R.id.tv_renew) public TextView tvRenew;
	@BindView(R.id.tv_return_battery) public TextView tvReturnBattery;

	/**
	 * Badge on the renew button showing the order's waiting-renewal count; it is created in
	 * initRenewBadge and updated in refreshActionButtons.
	 */
	public QBadgeView renewBadge;

	/**
	 * Created on first use and reused, so repeated timeout checks and countdown ticks update one
	 * dialog instead of stacking new ones.
	 */
	public MaterialDialog timeoutDialog;

	/**
	 * Order id taken from the intent; every detail, cancel, return and renew request uses this
	 * value.
	 */
	public long serviceOrderId;
	/**
	 * Business number from the intent, sent only by checkPayTimeout.
	 */
	public String businessSn;
	/**
	 * Last order loaded from the server; it stays null until the first successful load, which is
	 * why the action methods return early on null.
	 */
	public BatteryOrder order;
	/**
	 * Set by the intent or by a successful pay result; it only picks the refund-in-progress
	 * timeout message over the plain one, and checkPayTimeout clears it after one use.
	 */
	public boolean paySuccess;

	/**
	 * Handle of the running pay countdown, kept so a refresh can stop the old timer before
	 * starting a new one.
	 */
	public Disposable countdownDisposable;

	@Override
	public void initData(Bundle savedInstanceState) {
		// Extras must be read first, because the order id and business number are needed by the
		// request that onResume sends right after.
		readIntentExtras();

		initRenewBadge();

		// The loading state stays up until loadOrderDetail replaces it with content, an empty page
		// or an error page.
		statusLayout.showLoading();
	}

	@Override
	public int getLayoutId() {
		return R.layout.battery_order_detail_activity;
	}

	public final void readIntentExtras() {
		// Missing extras default to id 0, a null business number and paySuccess false.
		this.serviceOrderId = getIntent().getLongExtra("EXTRA_SERVICE_ORDER_ID", 0);
		this.businessSn = getIntent().getStringExtra("EXTRA_BUSINESS_SN");
		this.paySuccess = getIntent().getBooleanExtra("EXTRA_IS_PAY_SUCCESS", false);
	}

	public final void initRenewBadge() {
		renewBadge = new QBadgeView(activity);
		renewBadge.setBadgeTextSize(8F, true);
		renewBadge.setBadgeBackgroundColor(Color.RED);
		renewBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
		renewBadge.setBadgePadding(3F, true);
		renewBadge.setGravityOffset(-1F, true);
		renewBadge.setShowShadow(false);

		// The badge attaches to tvRenew, so it moves and hides with that button.
		renewBadge.bindTarget(tvRenew);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading on every resume keeps status and buttons current after returning from the pay,
		// renew record or change record screens.
		refreshOrder();
	}

	@OnClick({R.id.left_tv, R.id.right_tv, R.id.tv_cancel_order, R.id.tv_pay_now, R.id.tv_renew,
			R.id.tv_return_battery, R.id.tv_store_phone})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.right_tv:
				openChangeRecords();
				break;
			case R.id.tv_cancel_order:
				confirmCancelOrder();
				break;
			case R.id.tv_pay_now:
				// Pays the order's current total, passing the order's own id as the rent id for
				// the sold-out check.
				showPaymentDialog(order.getBusinessSn(), order.getServiceOrderId(), order.getId(), order.getTotalMoney());
				break;
			case R.id.tv_renew:
				renewOrder();
				break;
			case R.id.tv_return_battery:
				returnBattery();
				break;
			case R.id.tv_store_phone:
				callStore(order.getStorePhone());
				break;
			case R.id.left_tv:
				this.onBackPressed();
				break;
		}
	}

	public final void confirmCancelOrder() {
		if (order == null) {
			return;
		}

		// Cancelling sends the order id and the order's own id as rent id; on success cancelOrder
		// closes the screen.
		MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		dialog.title(R.string.tips, null);
		dialog.message(null, "确认取消订单？", null);
		dialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
			@Override
			public Unit invoke(MaterialDialog dialog) {
				// The order is read when the button is pressed, so a reload while the dialog is
				// open changes which ids are sent.
				cancelOrder(order.getServiceOrderId(), order.getId());
				return null;
			}
		});
		dialog.negativeButton(R.string.cancel, null, null);
		dialog.show();
	}

	/**
	 * 设置数据
	 */
	public final void refreshViews() {
		bindOrderStatus();
		bindComboInfo();
		bindPriceInfo();
		bindOrderDateInfo();

		refreshActionButtons();

		startPayCountdown();
	}

	/**
	 * Adds one key/value row to the combo contents; bindComboInfo clears the list first, so rows
	 * do not pile up across refreshes.
	 */
	public final void addComboContent(String key, String value) {
		LRTextView tv = new LRTextView(activity);
		tv.setLeftText(key, Color.parseColor("#757575"), 13, 0.85f, true);
		tv.setRightText(value, Color.parseColor("#999999"), 13, 0.2f, true);
		llComboContents.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Adds one tag with 2dp padding to the flex label area; callers clear the area before adding.
	 */
	public final void addComboLabel(String label) {
		AppCompatTextView tv = new AppCompatTextView(activity);
		tv.setBackgroundColor(Color.parseColor("#E5EDFF"));
		final int extraPadding = DensityUtils.dp2px(2F);
		tv.setPadding(extraPadding, extraPadding, extraPadding, extraPadding);
		tv.setTextColor(Color.parseColor("#1F4EB1"));
		tv.setTextSize(12F);
		tv.setText(label);
		fblComboLabels.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@SuppressLint("CheckResult")
	public final void startPayCountdown() {
		// Any earlier timer is stopped first, so a refresh never leaves two timers writing to the
		// pay button.
		if (countdownDisposable != null) {
			countdownDisposable.dispose();
		}

		// Only status 1 counts down; for every other status the method returns after stopping the
		// old timer, so a status change also ends the countdown.
		if (order.getStatus() != 1) {
			return;
		}

		long payRemainingTime = order.getPayRemainingTime();
		// A time already at zero or below skips the timer and shows the timeout dialog at once.
		if (payRemainingTime <= 0) {
			showTimeoutDialog();
		} else {
			if (countdownDisposable != null) {
				countdownDisposable.dispose();
			}
			// The interval fires at once and then every second; take(n+1) plus the map gives n
			// down to 0, so for 3 seconds the values are 3, 2, 1, 0: the button shows 3, 2 and 1,
			// and 0 opens the timeout dialog.
			Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
					.take(payRemainingTime + 1)
					.map(aLong -> payRemainingTime - aLong)
					.doOnSubscribe(disposable -> {
						// The subscription is both handed to addDisposable and kept in
						// countdownDisposable, so the next refresh can stop this timer.
						addDisposable(disposable);

						countdownDisposable = disposable;
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(remainingTime -> {
						// Ticks arriving after the screen has begun to close are ignored, so no UI
						// or dialog is touched then.
						if (activity == null || activity.isFinishing()) {
							return;
						}

						// The remaining time is written back into the order, so the order always
						// holds the value currently on screen.
						order.setPayRemainingTime(remainingTime);

						if (remainingTime > 0) {
							showPayCountdown(remainingTime);
						} else {
							showTimeoutDialog();
						}
					});
		}
	}

	public final void showPayCountdown(long remainingTime) {
		// The pay button's label becomes the formatted remaining time followed by the pay text.
		tvPayNow.setText(String.format("%s支付", StringUtil.formatDuration(remainingTime)));
	}

	public final void showTimeoutDialog() {
		if (timeoutDialog == null) {
			timeoutDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
			timeoutDialog.title(R.string.tips, null);
			timeoutDialog.cancelOnTouchOutside(false);
		}

		// The message is set on every call, not only on creation, so a later change of paySuccess
		// shows the refund-in-progress text.
		timeoutDialog.message(paySuccess ? R.string.battery_order_pay_time_out_refunding : R.string.order_detail_timeout, null, null);

		timeoutDialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
			@Override
			public Unit invoke(MaterialDialog dialog) {
				// Confirming the timeout always closes the screen, because an order past its pay
				// time cannot be paid here.
				finish();
				return null;
			}
		});

		// Both the timeout check and the countdown can call this, and the check keeps the same
		// dialog from being shown twice.
		if (!timeoutDialog.isShowing()) {
			timeoutDialog.show();
		}
	}

	public final void bindOrderStatus() {
		tvOrderName.setText(order.getStoreName());

		// Status 1 is yellow, 2 to 4 blue, and any other value grey; the text itself comes from
		// Constants.BatteryOrderStatus.
		if (order.getStatus() == 1) {
			tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_yellow));
		} else if (order.getStatus() == 2 || order.getStatus() == 3
				|| order.getStatus() == 4) {
			tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_blue));
		} else {
			tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_grey));
		}

		tvOrderStatus.setText(Constants.BatteryOrderStatus.getStatusText(order.getStatus()));
	}

	public final void bindComboInfo() {
		GlideApp.with(activity)
				.load("")
				.placeholder(R.drawable.battery_combo_ic_placeholder)
				.into(ivComboImage);

		// The title is brand and model joined by a space.
		tvComboName.setText(String.format("%s %s", order.getBrandName(), order.getModelName()));

		llComboContents.removeAllViews();
		// The single content row has an empty key and the count as its value, for example x2 for
		// two batteries.
		addComboContent("", String.format(Locale.getDefault(), "x%d", order.getProductNum()));

		fblComboLabels.setVisibility(View.VISIBLE);
		fblComboLabels.removeAllViews();
		addComboLabel("电池租赁");
		// The second label shows the rent period in days, for example 30 gives the 30-day validity
		// text.
		addComboLabel(String.format(Locale.getDefault(), "%d天有效", order.getRentPeriod()));
	}

	/**
	 * Inflates one price row; when isAmount is true the value is drawn large in the price colour
	 * with a smaller yen sign, otherwise it is plain text with a yen sign in front, for example
	 * 12.50 gives ¥12.50.
	 */
	public final void addPriceRow(CharSequence key, CharSequence value, boolean isAmount) {
		View rootView = LayoutInflater.from(activity).inflate(R.layout.order_detail_layout_price, llOrderPriceInfo, false);

		AppCompatTextView tvKey = rootView.findViewById(R.id.tv_key);
		AppCompatTextView tvValue = rootView.findViewById(R.id.tv_value);

		tvKey.setText(key);
		if (isAmount) {
			tvValue.setText(SpannableUtils.createTwoSizeSpannable(activity, value.toString(), activity.getResources().getColor(R.color.combo_price), 22, 22, "¥", 14));
		} else {
			tvValue.setText(String.format("¥%s", value));
		}

		llOrderPriceInfo.addView(rootView);
	}

	/**
	 * 价格明细
	 */
	public final void bindPriceInfo() {
		// Rows are rebuilt from scratch, so the number of rows always matches the current order.
		llOrderPriceInfo.removeAllViews();

		addPriceRow("电池租金", DigitalUtils.formatDecimal(order.getRentMoney()), false);
		addPriceRow("电池押金", DigitalUtils.formatDecimal(order.getDepositMoney()), false);
		addPriceRow("订单总价", DigitalUtils.formatDecimal(order.getTotalMoney()), false);
		// A status 1 order gets an emphasised amount-due row; every other status gets the
		// actually-paid row.
		if (order.getStatus() == 1) {
			addPriceRow("待付款", DigitalUtils.formatDecimal(order.getWaitPayMoney()), true);
		} else {
			addPriceRow("实际付款", DigitalUtils.formatDecimal(order.getActualPayMoney()), true);
		}

		// The cumulative row is added only when the order has at least one renewal.
		if (order.getRenewRecordNum() > 0) {
			addPriceRow("累计付款", DigitalUtils.formatDecimal(order.getActualPayMoney()), true);
		}
	}

	/**
	 * 订单信息
	 */
	public final void bindOrderDateInfo() {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("订单号：").append(order.getServiceOrderSn());
		// Times from the order go to DateUtils.formatSeconds with a year-month-day hour:minute
		// pattern.
		ssb.append("\n创建时间：").append(DateUtils.formatSeconds(order.getCreateTime(), "yyyy.MM.dd HH:mm"));
		// Pay time shows only for statuses 2 to 5.
		if (order.getStatus() == 2
				|| order.getStatus() == 3
				|| order.getStatus() == 4
				|| order.getStatus() == 5) {
			ssb.append("\n付款时间：").append(DateUtils.formatSeconds(order.getPayTime(), "yyyy.MM.dd HH:mm"));
		}

		// Statuses 2 to 5 also show the end date; statuses 2 to 4 get a coloured day count after
		// it and status 5 gets none.
		if (order.getStatus() == 2
				|| order.getStatus() == 3
				|| order.getStatus() == 4
				|| order.getStatus() == 5) {
			ssb.append(String.format("\n到期时间：%s", DateUtils.formatSeconds(order.getEndTime(), "yyyy.MM.dd HH:mm")));
			if (order.getStatus() != 5) {
				int remainingDays = order.getRemainingDays();
				// The day count picks its colour: -3 shows as 3 days overdue in red, 5 as 5 days
				// left in orange, and 10 as 10 days left in blue; 7 is still orange.
				if (remainingDays < 0) {
					ssb.append(SpannableUtils.createColoredSpannable(activity, String.format(Locale.getDefault(), " 逾期%d天", Math.abs(remainingDays)),
							Color.parseColor("#FF4545"), 12));
				} else if (remainingDays <= 7) {
					ssb.append(SpannableUtils.createColoredSpannable(activity, String.format(Locale.getDefault(), " 还剩%d天", Math.abs(remainingDays)),
							Color.parseColor("#FF7D00"), 12));
				} else {
					ssb.append(SpannableUtils.createColoredSpannable(activity, String.format(Locale.getDefault(), " 还剩%d天", Math.abs(remainingDays)), Color.parseColor("#6797FA"), 12));
				}
			}
		}

		int renewRecordNum = order.getRenewRecordNum();
		if (renewRecordNum > 0) {
			// The renewal count appears only after the first renewal, coloured and followed by the
			// times suffix.
			ssb.append("\n续租次数：").append(SpannableUtils.createColoredSpannable(activity, String.valueOf(renewRecordNum), Color.parseColor("#4581FF"), 12)).append("次");
		}

		// The builder carries its spans, so the coloured parts stay coloured in the text view.
		tvOrderDateInfo.setText(ssb);
	}

	public final void refreshActionButtons() {
		// 1.取消订单、去支付
		if (order.getStatus() == 1) {
			// Cancel and pay show only for status 1, the same status that runs the countdown.
			tvCancelOrder.setVisibility(View.VISIBLE);
			tvPayNow.setVisibility(View.VISIBLE);
		} else {
			tvCancelOrder.setVisibility(View.GONE);
			tvPayNow.setVisibility(View.GONE);
		}

		// 2.我要还电池、取消还电池
		if (order.getStatus() == 2 || order.getStatus() == 3) {
			// Statuses 2 and 3 show the grey return-battery action, status 4 shows the blue
			// cancel-return action, and any other status hides the button; returnBattery splits on
			// the same statuses.
			tvReturnBattery.setVisibility(View.VISIBLE);
			tvReturnBattery.setBackgroundResource(R.drawable.btn_app_white_grey_r2);
			tvReturnBattery.setTextColor(activity.getResources().getColorStateList(R.color.txt_app_grey4disable));
			tvReturnBattery.setText("我要还电池");
		} else if (order.getStatus() == 4) {
			tvReturnBattery.setVisibility(View.VISIBLE);
			tvReturnBattery.setBackgroundResource(R.drawable.btn_app_white_blue4disable_r2);
			tvReturnBattery.setTextColor(activity.getResources().getColorStateList(R.color.txt_app_blue4disable));
			tvReturnBattery.setText("取消还电池");
		} else {
			tvReturnBattery.setVisibility(View.GONE);
		}

		// 3.我要续费、续费记录
		if ((order.getStatus() == 2 || order.getStatus() == 3)
				&& !order.isComboSoldOut() && order.getRemainingDays() <= 7) {
			((ViewGroup) tvRenew.getParent()).setVisibility(View.VISIBLE);
			tvRenew.setBackgroundResource(R.drawable.btn_app_white_blue4disable_r2);
			tvRenew.setTextColor(activity.getResources().getColorStateList(R.color.txt_app_blue4disable));
			tvRenew.setText("我要续费");
		} else if (order.getRenewRecordNum() > 0) {
			((ViewGroup) tvRenew.getParent()).setVisibility(View.VISIBLE);
			tvRenew.setBackgroundResource(R.drawable.btn_app_white_grey_r2);
			tvRenew.setTextColor(activity.getResources().getColorStateList(R.color.txt_app_grey4disable));
			tvRenew.setText("续费记录");
		} else {
			((ViewGroup) tvRenew.getParent()).setVisibility(View.GONE);
		}

		// The badge takes the waiting-renewal count, which submitRenew also raises locally.
		renewBadge.setBadgeNumber(order.getWaitRenewNum());

		// 是否需要显示按钮区域
		int visibleActionNum = 0;
		// Only direct children of the action area are counted; the renew entry is shown or hidden
		// through tvRenew's parent, not tvRenew itself.
		for (int i = 0; i < batteryOrderDetailIncludeActions.getChildCount(); i++) {
			View child = batteryOrderDetailIncludeActions.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				visibleActionNum++;
			}
		}
		// The whole action area is hidden when no child is visible, so no empty bar is left.
		if (visibleActionNum > 0) {
			batteryOrderDetailIncludeActions.setVisibility(View.VISIBLE);
		} else {
			batteryOrderDetailIncludeActions.setVisibility(View.GONE);
		}
	}

	public final void renewOrder() {
		if (order == null) {
			return;
		}

		if ((order.getStatus() == 2
				|| order.getStatus() == 3)
				&& !order.isComboSoldOut()
				&& order.getRemainingDays() <= 7) {

			// With no renewal waiting, a new renewal starts with a price check; if one is already
			// waiting, the rider is sent to the record list instead of starting another.
			if (order.getWaitRenewNum() == 0) {
				checkOrderRenew(serviceOrderId, order);
			} else {
				openRenewRecordList(serviceOrderId);
			}
		} else if (order.getRenewRecordNum() > 0) {
			openRenewRecordList(serviceOrderId);
		}
	}

	public final void returnBattery() {
		if (order == null) {
			return;
		}

		// Statuses 2 and 3 ask to apply for a return, status 4 asks to cancel the application, and
		// other statuses do nothing.
		if (order.getStatus() == 2 || order.getStatus() == 3) {
			MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
			dialog.title(R.string.tips, null);
			dialog.message(null, "请确认是否要归还电池？", null);
			dialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
				@Override
				public Unit invoke(MaterialDialog dialog) {
					// Both dialog outcomes end in refreshOrder inside the request methods, which
					// brings the button and status up to date.
					applyReturnBattery(serviceOrderId);
					return null;
				}
			});
			dialog.negativeButton(R.string.cancel, null, null);
			dialog.show();
		} else if (order.getStatus() == 4) {
			MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
			dialog.title(R.string.tips, null);
			dialog.message(null, "请确认是否要取消归还电池？", null);
			dialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
				@Override
				public Unit invoke(MaterialDialog dialog) {
					cancelReturnBattery(serviceOrderId);
					return null;
				}
			});
			dialog.negativeButton(R.string.cancel, null, null);
			dialog.show();
		}
	}

	public final void openChangeRecords() {
		if (order == null) {
			return;
		}

		// Opens the change record list for this order, flagged as a battery order.
		ARouter.getInstance()
				.build("/ui/order/changeRecrods")
				.withLong("EXTRA_ORDER_ID", order.getServiceOrderId())
				.withBoolean("EXTRA_IS_BATTERY_TYPE", true)
				.navigation(activity);
	}

	/**
	 * 先校验订单是否支付超时，未超时再加载订单详情
	 */
	public final void checkPayTimeout() {
		// First step of every refresh: the business number is checked for pay timeout before the
		// detail request is sent.
		CheckBatteryPayOrderTimeoutReq req = new CheckBatteryPayOrderTimeoutReq();
		req.setBusinessSn(businessSn);

		apiCodeService.checkBatteryPayOrderTimeout(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp<BaseData<Boolean>>>(activity) {
					@Override
					public void onNext(BaseResp<BaseData<Boolean>> t) {
						// A true answer shows the timeout dialog and skips the detail load; false
						// loads the order, passing the current paySuccess value in.
						if (t.getContent().getData()) {
							showTimeoutDialog();
						} else {
							loadOrderDetail(paySuccess);
						}

						// Cleared after it has been read, so only the first check after a payment
						// uses the refund message.
						paySuccess = false;
					}
				});
	}

	/**
	 * Single entry point for reloading; every action that changes the order calls this rather than
	 * loadOrderDetail directly.
	 */
	public final void refreshOrder() {
		checkPayTimeout();
	}

	/**
	 * The parameter hides the field of the same name, so the value captured by checkPayTimeout
	 * before it cleared the field is used here.
	 */
	public final void loadOrderDetail(boolean paySuccess) {
		GetBatteryOrderDetailReq req = new GetBatteryOrderDetailReq();
		req.setServiceOrderId(serviceOrderId);

		apiCodeService.getBatteryOrderDetail(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp<BaseData<BatteryOrder>>>(activity) {
					@Override
					public void onNext(BaseResp<BaseData<BatteryOrder>> t) {
						// Empty data shows the empty page and leaves order unchanged.
						if (t.getContent().getData() == null) {
							statusLayout.showWithIcon(R.drawable.page_status_empty_book, context.getString(R.string.order_detail_data_null));
							return;
						}

						order = t.getContent().getData();
						// The id from the intent is copied into the order, because later actions
						// such as pay, cancel and change records read it from order.
						order.setServiceOrderId(serviceOrderId);
						// The remaining pay time must be worked out before isTimeOut and
						// startPayCountdown use it.
						order.calculatePayRemainingTime();

						// 订单已经超时
						if (order.isTimeOut()) {
							// An order timed out on the server side shows a status page in place
							// of content, with the refund message if a payment has just succeeded.
							statusLayout.showWithIcon(R.drawable.page_status_empty_book, context.getString(paySuccess ?
									R.string.battery_order_pay_time_out_refunding : R.string.order_detail_timeout));
							return;
						}

						statusLayout.showContent();

						refreshViews();
					}

					@Override
					public boolean shouldSuppressError(Exception e) {
						statusLayout.showWithIcon(R.drawable.page_status_error, e.getMessage());
						return true;
					}
				});
	}

	public final void cancelOrder(long serviceOrderId, long rentOrderId) {
		CancelBatteryOrderReq req = new CancelBatteryOrderReq();
		req.setServiceOrderId(serviceOrderId);
		req.setRentOrderId(rentOrderId);

		apiCodeService.cancelBatteryOrder(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp>(activity) {
					@Override
					public void onNext(BaseResp t) {
						ToastUtils.show("订单已取消");

						// A cancelled order has nothing left to show, so the screen closes.
						finish();
					}

					@Override
					public boolean isRetryable() {
						return true;
					}
				});
	}

	public final void applyReturnBattery(long serviceOrderId) {
		ApplyReturnBatteryReq req = new ApplyReturnBatteryReq();
		req.setServiceOrderId(serviceOrderId);
		// The same request applies for a return with 1 and withdraws the application with 0, as
		// cancelReturnBattery does.
		req.setIsApply(1);

		apiCodeService.applyReturnBattery(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp>(activity) {
					@Override
					public void onNext(BaseResp t) {
						ToastUtils.show("申请还电池成功");

						refreshOrder();
					}

					@Override
					public boolean isRetryable() {
						return true;
					}
				});
	}

	public final void cancelReturnBattery(long serviceOrderId) {
		ApplyReturnBatteryReq req = new ApplyReturnBatteryReq();
		req.setServiceOrderId(serviceOrderId);
		req.setIsApply(0);

		apiCodeService.applyReturnBattery(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp>(activity) {
					@Override
					public void onNext(BaseResp t) {
						ToastUtils.show("取消还电池成功");

						refreshOrder();
					}

					@Override
					public boolean isRetryable() {
						return true;
					}
				});
	}

	public final void checkOrderRenew(long serviceOrderId, BatteryOrder order) {
		BatteryCheckOrderRenewReq req = new BatteryCheckOrderRenewReq();
		req.setServiceOrderId(serviceOrderId);
		// The current rent is sent so the server can report whether the store's price has changed.
		req.setRentAmount(order.getRentMoney());

		apiCodeService.checkBatteryOrderRenew(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp<BaseData<BatteryOrderRenewCheckResp>>>(activity) {
					@Override
					public void onNext(BaseResp<BaseData<BatteryOrderRenewCheckResp>> t) {
						boolean priceChange = t.getContent().getData().isPriceChange();
						double price = t.getContent().getData().getPrice();
						// On a price change the rider confirms and the new price is submitted;
						// otherwise the order's current rent is submitted.
						if (priceChange) {
							MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
							dialog.title(R.string.tips, null);
							dialog.message(null, "门店已调整租金，请问是否仍要续租？", null);
							dialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
								@Override
								public Unit invoke(MaterialDialog dialog) {
									submitRenew(serviceOrderId, price, order);
									return null;
								}
							});
							dialog.negativeButton(R.string.cancel, null, null);
							dialog.show();
						} else {
							MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
							dialog.title(R.string.tips, null);
							dialog.message(null, "确认要续费吗？", null);
							dialog.positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
								@Override
								public Unit invoke(MaterialDialog dialog) {
									submitRenew(serviceOrderId, order.getRentMoney(), order);
									return null;
								}
							});
							dialog.negativeButton(R.string.cancel, null, null);
							dialog.show();
						}
					}

					@Override
					public boolean isRetryable() {
						return true;
					}
				});
	}

	public final void submitRenew(long serviceOrderId, double rentAmount, BatteryOrder order) {
		BatteryOrderRenewReq req = new BatteryOrderRenewReq();
		req.setServiceOrderId(serviceOrderId);
		req.setRentAmount(rentAmount);

		apiCodeService.renewBatteryOrder(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp<BaseData<BatteryOrderRenewResp>>>(activity) {
					@Override
					public void onNext(BaseResp<BaseData<BatteryOrderRenewResp>> t) {
						// The renewal creates a new rent order whose business number and id feed
						// the payment dialog, so the renewal is paid through the same flow as a
						// first payment.
						String businessSn = t.getContent().getData().getBusinessSn();
						long rentOrderId = t.getContent().getData().getRentOrderId();

						showPaymentDialog(businessSn, serviceOrderId, rentOrderId, rentAmount);

						// The order is updated locally and redrawn without a reload: the new rent
						// shows and the waiting count goes up by one, so the next renew tap opens
						// the record list.
						order.setRentMoney(rentAmount);
						order.setWaitRenewNum(order.getWaitRenewNum() + 1);
						refreshViews();
					}

					@Override
					public boolean isRetryable() {
						return true;
					}
				});
	}

	/**
	 * Checked before any payment; paymentType is passed on unchanged to openPaySdk.
	 */
	public final void checkBatterySoldOut(String businessSn, long serviceOrderId, long serviceRentId, double amount, int paymentType) {
		CheckBatterySoldOutReq req = new CheckBatterySoldOutReq();
		req.setServiceOrderId(serviceOrderId);
		req.setServiceRentId(serviceRentId);
		req.setAmount(amount);

		apiCodeService.checkBatterySoldOut(req)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(this::addDisposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<BaseResp<BaseData<CheckBatterySoldOutResp>>>(activity) {
					@Override
					public void onNext(BaseResp<BaseData<CheckBatterySoldOutResp>> t) {
						// 套餐已售罄，订单已被取消
						if (t.getContent().getData().isCancel()) {
							ToastUtils.show(R.string.battery_is_sold_out);

							refreshOrder();
						} else {
							openPaySdk(businessSn, paymentType);
						}
					}

					@Override
					public boolean isRetryable() {
						return true;
					}
				});
	}

	public final void callStore(String phoneNum) {
		// StringUtils.isEmpty covers both null and empty numbers, which get a toast and no dialog.
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.show(R.string.tips_no_call_phone);
			return;
		}

		MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
		dialog.title(null, "联系店主");
		dialog.message(null, String.format("您即将拨打店主的电话：%s", phoneNum), null);
		dialog.positiveButton(null, "拨打电话", new Function1<MaterialDialog, Unit>() {
			@Override
			public Unit invoke(MaterialDialog dialog) {
				// Dialling runs only after the rider confirms in the dialog.
				AndroidUtils.dialPhone(activity, phoneNum);
				return null;
			}
		});
		dialog.negativeButton(R.string.cancel, null, null);
		dialog.show();
	}

	public final void openRenewRecordList(long serviceOrderId) {
		ARouter.getInstance()
				.build("/ui/battery/orderRenewRecordList")
				.withLong("EXTRA_SERVICE_ORDER_ID", serviceOrderId)
				.navigation(activity);
	}

	public final void showPaymentDialog(String businessSn, long serviceOrderId, long serviceRentId, double amount) {
		PaymentDialog pd = new PaymentDialog(activity);
		pd.setOnEventListener(new PaymentDialog.OnEventListener() {
			@Override
			public void onRootClicked(PaymentDialog payDia) {

			}

			@Override
			public void onWechatSelected(PaymentDialog payDia) {
				// WeChat passes payment type 2 and Alipay passes 1; either choice runs the
				// sold-out check and closes the dialog.
				checkBatterySoldOut(businessSn, serviceOrderId, serviceRentId, amount, 2);
				payDia.dismissDialog();
			}

			@Override
			public void onAlipaySelected(PaymentDialog payDia) {
				checkBatterySoldOut(businessSn, serviceOrderId, serviceRentId, amount, 1);
				payDia.dismissDialog();
			}
		});
		pd.showDialog();
	}

	public final void openPaySdk(String businessSn, int paymentMethod) {
		// Started with request code 10001, which onActivityResult checks to find this screen's
		// result.
		ARouter.getInstance().build("/ui/pay/sdk")
				.withString("EXTRA_BUSINESS_SN", businessSn)
				.withInt("EXTRA_PAYMENT", paymentMethod)
				.navigation(activity, 10001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 支付成功后刷新订单状态
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK
				&& data.getIntExtra(IntentConsts.payResultCodeExtra, 1) == 0) {
			// Set before the refresh, so a timeout found by that reload shows the
			// refund-in-progress message.
			paySuccess = true;

			refreshOrder();
		}
	}
}
