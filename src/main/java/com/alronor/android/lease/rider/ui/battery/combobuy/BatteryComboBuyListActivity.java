/*
 * Lets the rider choose a rental-period package for a battery, accept the lease agreement, create
 * a purchase order and pay for it. onInit reads the battery number from the intent and loads the
 * package list. bindCombos then builds one button per package, and bindSelectedCombo highlights
 * the chosen package and fills in its details and total. Submitting requires the agreement box to
 * be ticked, either by hand or through the agreement page's OK result (request 10001). It then
 * creates the order and shows the payment dialog. Choosing WeChat or Alipay first checks whether
 * the order is still valid. If it is, the pay page opens (request 10002), and its result leads to
 * the order detail screen. combos and selectedCombo are the state shared across all these steps.
 */
package com.alronor.android.lease.rider.ui.battery.combobuy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.ToastUtils;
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
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatterySoldOutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateBatteryOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryBuyListReq;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatterySoldOutResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CreateBatteryOrderResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.BatteryCombo;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.widget.dialog.PaymentDialog;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 电池购买
 */
@Route(name = "电池购买", path = "/ui/battery/comboBuyList")
public class BatteryComboBuyListActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fl_period_list)
    public FlexboxLayout flPeriodList;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    @BindView(R.id.ll_contents)
    public LinearLayout llContents;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;

    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * 待购买的电池编号
     */
    public String batterySn;

    /**
     * Replaced on each list response; bindSelectedCombo reads it by the same index as the buttons
     * in flPeriodList, so both must keep the same order.
     */
    public List<BatteryCombo> combos = new ArrayList<>();

    /**
     * 用户选中的套餐
     */
    public BatteryCombo selectedCombo;

    /**
     * Created on first use and reused afterwards; its listener is replaced each time it is shown.
     */
    public PaymentDialog paymentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.battery_combo_buy_list_activity;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The battery number must be read before reloadCombos, because the list request sends it.
        readBatterySn();
        resetViews();
        setupViews();

        // 加载套餐列表
        statusLayout.showLoading();
        reloadCombos();
    }

    /**
     * 从Intent中获取电池编号
     */
    public final void readBatterySn() {
        // Stays null if the caller put no extra, and is then sent as null in both requests.
        batterySn = getIntent().getStringExtra("EXTRA_BATTERY_NUMBER");
    }

    public final void resetViews() {
        cbAgreement.setChecked(false);
        // The agreement text is a string resource with HTML markup, rendered through
        // Html.fromHtml.
        tvAgreement.setText(Html.fromHtml(getString(R.string.battery_buy_agreement)));
        // Shows a zero total until a package is bound.
        showTotalMoney(0.0);
    }

    public final void setupViews() {

    }

    /**
     * 加载套餐列表
     */
    public final void reloadCombos() {
        // 加载电池套餐
        fetchBuyList();
    }

    /**
     * 加载电池购买套餐列表
     */
    public final void fetchBuyList() {
        GetBatteryBuyListReq req = new GetBatteryBuyListReq();
        req.setBatterySn(batterySn);

        apiCodeService.getBatteryBuyList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<BatteryCombo>>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<List<BatteryCombo>>> resp) {
                        // The new list is stored before binding, because bindSelectedCombo indexes
                        // combos, not its argument.
                        combos = resp.getContent().getData();
                        bindCombos(combos);
                    }

                    @Override
                    public boolean shouldSuppressError(Exception ex) {
                        statusLayout.showError(ex.getMessage());
                        return true;
                    }
                });
    }

    /**
     * 绑定套餐列表
     */
    public final void bindCombos(List<BatteryCombo> combos) {
        // A null or empty list shows the empty state and leaves the old buttons in place.
        if (null == combos || combos.isEmpty()) {
            statusLayout.showEmpty();
            return;
        }

        statusLayout.showContent();
        // Old buttons are cleared so that a reload, for example after the sold-out path, does not
        // duplicate them.
        flPeriodList.removeAllViews();

        for (int i = 0; i < combos.size(); i++) {
            View view = createComboButton(combos.get(i));
            // Each button is sized by the dp_60 width and dp_30 height dimension resources.
            flPeriodList.addView(view,
                    getResources().getDimensionPixelSize(R.dimen.dp_60),
                    getResources().getDimensionPixelSize(R.dimen.dp_30));
        }

        // Called only after every button is added, because it walks the children by index.
        bindSelectedCombo();
    }

    /**
     * 创建一个代表套餐的按钮
     */
    public final View createComboButton(BatteryCombo combo) {
        AppCompatButton button = new AppCompatButton(activity);
        // The tag carries the package, so one shared click handler can tell which package was
        // tapped.
        button.setTag(combo);
        // For example, a rentPeriod of 30 gives the label "30天".
        button.setText(String.format(Locale.getDefault(), "%d天", combo.getRentPeriod()));
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 0, 0, 0);
        // The color state list and the selector background react to the selected flag set in
        // bindSelectedCombo.
        button.setTextColor(getResources().getColorStateList(R.color.txt_cprimary2white));
        button.setBackgroundResource(R.drawable.selector_white23primary4disable_primary_r2);

        button.setOnClickListener(view -> {
            Object tag = view.getTag();
            if (tag instanceof BatteryCombo) {
                selectedCombo = (BatteryCombo) tag;
                bindSelectedCombo();
            }
        });
        return button;
    }

    /**
     * 更新已选套餐
     */
    public final void bindSelectedCombo() {
        int count = flPeriodList.getChildCount();
        for (int i = 0; i < count; i++) {
            View button = flPeriodList.getChildAt(i);
            // With nothing selected (first load, or after the sold-out reset), the first package
            // becomes the selection. For example, with ids [5, 7], id 5 is chosen, button 0 is
            // selected and button 1 is not.
            if (null == selectedCombo) {
                selectedCombo = combos.get(i);
            }
            button.setSelected(selectedCombo.getId() == combos.get(i).getId());
        }

        // Stays null only when there are no buttons, in which case the details are left as they
        // were.
        if (null != selectedCombo) {
            GlideApp.with(activity).load(selectedCombo.getImageUrl())
                    .placeholder(R.drawable.battery_combo_ic_placeholder)
                    .centerCrop()
                    .into(ivImage);

            tvTitle.setText(String.format("%s %s", selectedCombo.getBrandName(), selectedCombo.getModelName()));

            // Rows are rebuilt on every selection so they do not pile up.
            llContents.removeAllViews();

            // The first row has an empty left label and shows the quantity; a productNum of 2
            // shows "x2".
            llContents.addView(createRow("", String.format(Locale.getDefault(),
                            "x%d", selectedCombo.getProductNum())),
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llContents.addView(createRow("电池租金", String.format("¥%s",
                            DigitalUtils.formatDecimal(selectedCombo.getRentMoney()))),
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llContents.addView(createRow("电池押金", String.format("¥%s",
                            DigitalUtils.formatDecimal(selectedCombo.getDepositMoney()))),
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // The total is the package's own getTotalMoney, not the sum of the rows above.
            showTotalMoney(selectedCombo.getTotalMoney());

            // A null or empty description hides the text view.
            if (StringUtils.isEmpty(selectedCombo.getDesc())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(StringUtils.defaultString(selectedCombo.getDesc()));
            }
        }
    }

    /**
     * 更新总金额
     */
    public final void showTotalMoney(double money) {
        // setText resets the plain "合计 " prefix, then the styled amount is appended, so repeated
        // calls don't pile up text.
        tvTotalMoney.setText("合计 ");
        // The formatted amount is passed with sizes 24, and the ¥ sign with size 14, in the
        // combo_price color.
        tvTotalMoney.append(SpannableUtils
                        .createTwoSizeSpannable(activity,
                                DigitalUtils.formatDecimal(money),
                                activity.getResources().getColor(R.color.combo_price),
                                24, 24,
                                "¥", 14));
    }

    public final LRTextView createRow(String left, String right) {
        LRTextView lrTextView = new LRTextView(activity);
        // Both sides use the same secondary color and size 13.
        lrTextView.setLeftText(left, getResources().getColor(R.color.textColorSecondary), 13, 0.5f, true);
        lrTextView.setRightText(right, getResources().getColor(R.color.textColorSecondary), 13, 0.5f, true);
        return lrTextView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the agreement page ticks the box, so reading the agreement counts as
        // accepting it.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // 标记协议
                cbAgreement.setChecked(true);
            }
        } else if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                // 取出支付结果
                int paymentResultCode = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
                String businessSn = data.getStringExtra("RESULT_EXTRA_BUSINESS_SN");
                // Reads back the service order id that openPaySdk put into the bundle.
                long serviceOrderId = data.getBundleExtra("EXTRA_BUNDLE").getLong("EXTRA_PAY_BUNDLE_SERVICE_ORDER_ID");
                openOrderDetail(serviceOrderId, businessSn, paymentResultCode == 0);
            }
        }
    }

    @OnClick({R.id.left_tv,
            R.id.btn_submit,
            R.id.tv_agreement
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                openAgreement();
                break;
            case R.id.btn_submit:
                // 提交
                if (checkAgreement()) {
                    createOrder();
                }
                break;
            case R.id.left_tv:
                onBackPressed();
        }
    }

    /**
     * 检查服务协议
     */
    public final boolean checkAgreement() {
        if (!cbAgreement.isChecked()) {
            ToastUtils.showText("请先阅读并同意《示例电池租赁协议》");
            return false;
        }
        return true;
    }

    /**
     * 跳转到协议页
     */
    public final void openAgreement() {
        // 打开服务协议页面
        String url = "https://webapp.example/rider/battery_agreement.html?tit=" +
                (null != selectedCombo ? Uri.encode(selectedCombo.getStoreName()) : "");
        ARouter.getInstance()
                .build("/ui/combo/agreement")
                .withString("EXTRA_TITLE",
                        "租赁协议")
                .withString("EXTRA_URL",
                        url)
                .navigation(activity, 10001);
    }

    /**
     * 创建购买订单
     */
    public final void createOrder() {
        // Without a selected package, no order is created.
        if (null == selectedCombo) {
            return;
        }
        CreateBatteryOrderReq req = new CreateBatteryOrderReq();
        req.setBatterySn(batterySn);
        req.setRentId(selectedCombo.getId());
        // The order amount is the package total shown on screen.
        req.setAmount(selectedCombo.getTotalMoney());

        apiCodeService.createBatteryOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CreateBatteryOrderResp>>>(activity) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<CreateBatteryOrderResp>> resp) {
                        String businessSn = resp.getContent().getData().getBusinessSn();
                        long serviceOrderId = resp.getContent().getData().getServiceOrderId();
                        long serviceRentId = resp.getContent().getData().getRentOrderId();
                        // 显示支付方式弹框
                        showPaymentDialog(businessSn,
                                serviceOrderId,
                                serviceRentId,
                                selectedCombo.getTotalMoney());
                    }
                });
    }

    /**
     * 打开支付页面
     *
     * @param businessSn     订单编号
     * @param paymentType    支付类型
     * @param serviceOrderId 标识
     */
    public final void openPaySdk(String businessSn, int paymentType, long serviceOrderId) {
        Bundle bundle = new Bundle();
        // The id travels in this bundle through the pay page and comes back in the 10002 result.
        bundle.putLong("EXTRA_PAY_BUNDLE_SERVICE_ORDER_ID", serviceOrderId);
        ARouter.getInstance()
                .build("/ui/pay/sdk")
                .withString("EXTRA_BUSINESS_SN", businessSn)
                .withInt("EXTRA_PAYMENT", paymentType)
                .withBundle("EXTRA_BUNDLE", bundle)
                .navigation(activity, 10002);
    }

    /**
     * 创建订单成功，显示支付方式弹框
     */
    public final void showPaymentDialog(String businessSn, long serviceOrderId, long serviceRentId, double amount) {
        if (null == paymentDialog) {
            paymentDialog = new PaymentDialog(activity);
        }
        // The listener is reset on every call so its callbacks use this order's values, even
        // though the dialog object is reused.
        paymentDialog.setOnEventListener(new PaymentDialog.OnEventListener() {
            @Override
            public void onWechatSelected(PaymentDialog paymentDialog) {
                // WeChat uses payment type 2 and Alipay uses 1.
                checkBatterySoldOut(businessSn, serviceOrderId, serviceRentId, amount, 2);
            }

            @Override
            public void onAlipaySelected(PaymentDialog paymentDialog) {
                checkBatterySoldOut(businessSn, serviceOrderId, serviceRentId, amount, 1);
            }

            @Override
            public void onRootClicked(PaymentDialog paymentDialog) {
                // Tapping outside the options abandons payment and opens the order detail as
                // unpaid.
                openOrderDetail(serviceOrderId, businessSn, false);
            }
        });

        paymentDialog.showDialog();
    }

    /**
     * 支付前检查是否出单
     */
    public final void checkBatterySoldOut(String bigSn, long serviceId, long rentId, double amount, int paymentType) {
        CheckBatterySoldOutReq req = new CheckBatterySoldOutReq();
        req.setServiceOrderId(serviceId);
        req.setServiceRentId(rentId);
        req.setAmount(amount);

        apiCodeService.checkBatterySoldOut(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CheckBatterySoldOutResp>>>(activity) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<CheckBatterySoldOutResp>> resp) {
                        // When isCancel is false, the order is still valid and payment continues
                        // with the chosen type.
                        if (!resp.getContent().getData().isCancel()) {
                            // 继续支付
                            openPaySdk(bigSn, paymentType, serviceId);
                        } else {
                            // 订单已取消
                            ToastUtils.showTextRes(R.string.battery_is_sold_out);
                            // Clearing the selection makes bindSelectedCombo pick the first
                            // package of the refreshed list.
                            selectedCombo = null;
                            reloadCombos();
                            if (null != paymentDialog) {
                                paymentDialog.dismissDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 跳转到订单详情
     */
    public final void openOrderDetail(long serviceOrderId, String bigSn, boolean isSuccess) {
        ARouter.getInstance()
                .build("/ui/battery/orderDetail")
                .withLong("EXTRA_SERVICE_ORDER_ID", serviceOrderId)
                .withString("EXTRA_BUSINESS_SN", bigSn)
                .withBoolean("EXTRA_IS_PAY_SUCCESS", isSuccess)
                .navigation(activity);
        // Finishing here keeps this purchase screen from returning when the rider goes back from
        // the order detail.
        finish();
    }
}
