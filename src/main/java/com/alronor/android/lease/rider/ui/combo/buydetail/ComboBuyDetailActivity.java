/*
 * Drives the purchase of a rental package. initData reads the package, vehicle and store ids from
 * the intent, requests the fee breakdown and shows it. Submitting requires a bound helmet when
 * isHelmet is set and a ticked agreement box; a helmet is bound by going from the scanner through
 * checkHelmet into helmetNumber, and the box is ticked when the agreement screen returns
 * RESULT_OK. createOrder leads to a payment dialog, and either the pay screen's result or
 * dismissing the dialog opens the order detail screen, after which this screen and the package
 * list finish.
 */
package com.alronor.android.lease.rider.ui.combo.buydetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.common.ActivityStacks;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.base.utility.UrlUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckHelmetReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetComboBuyDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckHelmetResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CreateOrderResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetComboBuyDetailResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.combo.buylist.ComboBuyListActivity;
import com.alronor.android.lease.rider.ui.main.ScanQrCodeActivity;
import com.alronor.android.lease.rider.widget.dialog.PaymentDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 套餐订单
 */
@Route(name = "套餐明细", path = "/ui/combo/buyDetail")
public class ComboBuyDetailActivity extends AppBaseActivity {

    /**
     * Request codes for the three screens started for a result; onActivityResult routes on them,
     * so they must stay distinct.
     */
    private static final int RC_AGREEMENT = 10001;
    private static final int RC_PAY = 10002;
    private static final int RC_SCAN_HELMET = 10003;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.ll_combo_detail)
    public LinearLayout llComboDetail;

    @BindView(R.id.tv_is_bind_helmet)
    public TextView tvIsBindHelmet;
    @BindView(R.id.ll_scan_helmet)
    public LinearLayout llScanHelmet;

    @BindView(R.id.cb_combo_agreement)
    public CheckBox cbComboAgreement;
    @BindView(R.id.tv_combo_agreement)
    public TextView tvComboAgreement;

    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    @BindView(R.id.lrtv_helmet_id)
    public LRTextView lrtvHelmetId;

    /**
     * Filled in readIntentExtras; the ids default to 0 and vehicleNumber to null when the caller
     * omits them.
     */
    public String vehicleNumber; // 车辆编号
    public long comboId; // 套餐id
    public long vehicleId; // 车辆id
    public long storeInsId; // 门店id
    public boolean isHelmet; // 是否需要绑定头盔

    /**
     * Null until checkHelmet succeeds; refreshHelmetStatus and checkBeforePay treat null as no
     * helmet bound, and submitOrder sends it as it is.
     */
    public String helmetNumber; // 头盔编号
    /**
     * Despite its name, it holds the service contract id from createOrder, which the pay result
     * later passes to openOrderDetail.
     */
    public String businessSn; // 服务合同id

    @Override
    public int getLayoutId() {
        return R.layout.combo_buy_detail_activity;
    }

    @Override
    public void initData(Bundle bundle) {
        readIntentExtras();
        initViews();
        // Runs before any scan, so the helmet row always starts in the unbound state.
        refreshHelmetStatus();
        // The loading view covers the content until loadComboDetail answers with data or an error.
        statusLayout.showLoading();
        loadComboDetail();
    }

    public final void readIntentExtras() {
        vehicleNumber = getIntent().getStringExtra("EXTRA_VEHICLE_NUMBER");
        comboId = getIntent().getLongExtra("EXTRA_COMBO_ID", 0L);
        vehicleId = getIntent().getLongExtra("EXTRA_VEHICLE_ID", 0L);
        storeInsId = getIntent().getLongExtra("EXTRA_STORE_INS_ID", 0L);
        isHelmet = getIntent().getBooleanExtra("EXTRA_IS_HELMET", false);
    }

    public final void initViews() {
        // The scan row is hidden when no helmet is required, so the ll_scan_helmet click branch is
        // reachable only when isHelmet is true.
        llScanHelmet.setVisibility(isHelmet ? View.VISIBLE : View.GONE);
        cbComboAgreement.setChecked(false);
        final String htmlAgreement = getString(R.string.combo_list_contact_agreement);
        tvComboAgreement.setText(Html.fromHtml(htmlAgreement));
        // Shows a zero total until the fee request returns.
        showTotalMoney(0);
    }

    /**
     * Chooses the status text and helmet id row from helmetNumber alone, so it must be called
     * again after helmetNumber changes.
     */
    public final void refreshHelmetStatus() {
        if(helmetNumber == null) {
            tvIsBindHelmet.setTextColor(Color.parseColor("#FF7D00"));
            tvIsBindHelmet.setText("未绑定");
            lrtvHelmetId.setVisibility(View.GONE);
        } else {
            tvIsBindHelmet.setTextColor(Color.parseColor("#757575"));
            tvIsBindHelmet.setText("已绑定");
            lrtvHelmetId.setVisibility(View.VISIBLE);
            lrtvHelmetId.setRightText(helmetNumber);
        }
    }

    public final void loadComboDetail() {
        GetComboBuyDetailReq req = new GetComboBuyDetailReq();
        // The flag is sent as 1 for true and 2 for false, not as a boolean.
        req.setIsHelmet(isHelmet ? 1 : 2);
        req.setPackageId(comboId);
        req.setVehicleId(vehicleId);
        req.setStoreInsId(storeInsId);
        // Subscribing on the io scheduler keeps the request off the main thread; results are
        // observed on the main thread because onNext touches views, and addDisposable registers
        // the subscription with the base activity.
        apiCodeService.getComboBuyDetail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetComboBuyDetailResp>>>(activity) {

                    @Override
                    public void onNext(BaseResp<BaseData<GetComboBuyDetailResp>> resp) {
                        statusLayout.showContent();
                        GetComboBuyDetailResp data = resp.getContent().getData();
                        double vehicleRent = data.getVehicleRent();
                        double packageDeposit = data.getPackageDeposit();
                        // The server's total is shown as given; it is not recomputed from rent
                        // plus deposit here.
                        double totalMoney = data.getTotalMoney();
                        setFeeItems(vehicleRent, packageDeposit);
                        showTotalMoney(totalMoney);
                    }

                    @Override
                    public boolean shouldSuppressError(Exception ex) {
                        // On failure the message replaces the loading view and no fee rows are
                        // added.
                        statusLayout.showError(ex.getMessage());
                        return true;
                    }
                });
    }

    public final void setFeeItems(double vehicleRent, double packageDeposit) {
        // Clearing first keeps a repeated load from stacking duplicate rows; each call leaves
        // exactly two rows, rent then deposit.
        llComboDetail.removeAllViews();
        llComboDetail.addView(createFeeRow("车辆租金", String.format("¥%s", DigitalUtils.formatDecimal(vehicleRent))));
        llComboDetail.addView(createFeeRow("套餐押金", String.format("¥%s", DigitalUtils.formatDecimal(packageDeposit))));
    }

    public final void showTotalMoney(double totalMoney) {
        // setText resets the view before the amount span is appended, so repeated calls replace
        // the total instead of accumulating text.
        tvTotalMoney.setText("合计 ");
        tvTotalMoney.append(SpannableUtils.createTwoSizeSpannable(
                activity, DigitalUtils.formatDecimal(totalMoney),
                activity.getResources().getColor(R.color.combo_price), 24, 24,
                "¥", 14));
    }

    /**
     * Builds one fee row in code, with identical styling on both sides; the left side holds the
     * label and the right side the amount.
     */
    public final LRTextView createFeeRow(String leftText, String rightText) {
        LRTextView textView = new LRTextView(activity);
        textView.setLeftText(leftText, Color.parseColor("#333333"), 15, 0.5f, true);
        textView.setRightText(rightText, Color.parseColor("#333333"), 15, 0.5f, true);
        return textView;
    }

    /**
     * Picks the agreement page by product flavor and opens the agreement screen for a result
     * without EXTRA_TITLE, so that screen falls back to its default title.
     */
    public final void jumpToAgreement() {
        final String url;
        if (AppConsts.ProductFlavors.isXbgtOfficial()) {
            url = "https://webapp.lease.example/xbgt/compact.html";
        } else {
            url = "https://webapp.lease.example/rider/compact.html?tit=";
        }
        ARouter.getInstance()
                .build("/ui/combo/agreement")
                .withString("EXTRA_URL", url)
                .navigation(activity, RC_AGREEMENT);
    }

    public final void openScanner() {
        Intent intent = new Intent(this, ScanQrCodeActivity.class);
        // The scan result comes back through onActivityResult under RC_SCAN_HELMET.
        startActivityForResult(intent, RC_SCAN_HELMET);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK, so a cancelled screen leaves this activity's state
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_AGREEMENT) {
            if (resultCode == Activity.RESULT_OK) {
                cbComboAgreement.setChecked(true);
            }
        } else if (requestCode == RC_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra defaults to 1, so only an explicit 0 counts as success; either
                // way the user lands on the order detail screen.
                int payResultCode = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
                boolean isPaySuccess = payResultCode == 0;
                // businessSn here is the field, that is, the service contract id stored by
                // submitOrder.
                openOrderDetail(businessSn, isPaySuccess);
            }
        } else if (requestCode == RC_SCAN_HELMET) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String scanResult = ScanQrCodeActivity.getScanResult(data);
                // The scanned text is turned into a map of value arrays; only the first value
                // under "Id" is checked with the server, and a missing key shows a toast instead.
                Map<String, String[]> idsMap = UrlUtils.parseUrlParams(scanResult, "utf-8");
                String[] idArray = idsMap.get("Id");
                if(idArray != null) {
                    String id = idArray[0];
                    checkHelmet(id);
                } else {
                    ToastUtils.show("二维码内容不正确");
                }
            }
        }
    }

    /**
     * Sends the scanned id with the vehicle id for validation. A null id returns without a
     * request, and a failed check leaves any previously bound helmet untouched.
     */
    public final void checkHelmet(String id) {
        if(id == null) {
            return;
        }
        CheckHelmetReq req = new CheckHelmetReq();
        req.setHelmetSn(id);
        req.setVehicleId(vehicleId);
        apiCodeService.checkHelmet(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CheckHelmetResp>>>(activity) {

                    @Override
                    public void onNext(BaseResp<BaseData<CheckHelmetResp>> resp) {
                        CheckHelmetResp data = resp.getContent().getData();
                        if(data.isSuccess()) {
                            // Only a successful check stores the id, so helmetNumber always holds
                            // an id the server accepted.
                            helmetNumber = id;
                            refreshHelmetStatus();
                        }
                    }
                });
    }

    /**
     * The checks run in order, so a missing helmet is reported before an unticked agreement. For
     * example, with isHelmet true, no helmet and the box ticked, the dialog shows, false is
     * returned and no order is created.
     */
    public final boolean checkBeforePay() {
        if (isHelmet && helmetNumber == null) {
            showBindHelmetDialog();
            return false;
        } else if (!cbComboAgreement.isChecked()) {
            ToastUtils.show("请先阅读并同意《示例租车租赁协议》");
            return false;
        }
        return true;
    }

    /**
     * 展示绑定头盔对话框
     */
    public final void showBindHelmetDialog() {
        final QuickPopupBuilder builder = QuickPopupBuilder.with(activity);
        builder.contentView(R.layout.combo_dialog_binding_helmet);

        final QuickPopupConfig config = new QuickPopupConfig();
        // The popup's btn_ok is registered with no listener, so the popup only informs the user;
        // binding still happens through the scan row.
        config.withClick(com.company.android.library.R.id.btn_ok, null, true);

        builder.config(config);

        builder.show();
    }

    /**
     * Called only after checkBeforePay passes; helmetNumber may still be null when no helmet is
     * required.
     */
    public final void submitOrder() {
        CreateOrderReq req = new CreateOrderReq();
        req.setComboId(comboId);
        req.setHelmetNumber(helmetNumber);
        req.setVehicleNumber(vehicleNumber);
        apiCodeService.createOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CreateOrderResp>>>(activity) {

                    @Override
                    public void onNext(BaseResp<BaseData<CreateOrderResp>> resp) {
                        final CreateOrderResp data = resp.getContent().getData();
                        // Two ids come back: the business sn goes to the payment dialog, while the
                        // service contract id is stored for the order detail screen.
                        final String businessSn = data.getBusinessSn();

                        ComboBuyDetailActivity.this.businessSn = data.getServiceContractId();
                        showPaymentDialog(businessSn, ComboBuyDetailActivity.this.businessSn);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * Choosing a payment method passes the business sn to launchPay, while closing the dialog
     * through its root goes straight to order detail as unpaid.
     */
    public final void showPaymentDialog(String response, String serviceContractId) {
        final PaymentDialog dialog = new PaymentDialog(activity);
        dialog.setOnEventListener(new PaymentDialog.OnEventListener() {
            @Override
            public void onWechatSelected(PaymentDialog dialog) {
                // Payment code 2 is sent for WeChat and 1 for Alipay in EXTRA_PAYMENT.
                launchPay(response, 2);
            }

            @Override
            public void onAlipaySelected(PaymentDialog dialog) {
                launchPay(response, 1);
            }

            @Override
            public void onRootClicked(PaymentDialog dialog) {
                openOrderDetail(serviceContractId, false);
            }
        });
        dialog.showDialog();
    }

    public final void launchPay(String url, int payment) {
        // Opened for a result so that onActivityResult can read the payment result code under
        // RC_PAY.
        ARouter.getInstance()
                .build("/ui/pay/sdk")
                .withString("EXTRA_BUSINESS_SN", url)
                .withInt("EXTRA_PAYMENT", payment)
                .navigation(activity, RC_PAY);
    }

    // 去订单详情页
    public final void openOrderDetail(String serviceContractId, boolean isPaySuccess) {
        // This is the exit point of the purchase flow.
        ARouter.getInstance()
                .build("/ui/order/detail")
                .withString("EXTRA_SERVICE_CONTRACT_ID", serviceContractId)
                .withBoolean("EXTRA_IS_PAY_SUCCESS", isPaySuccess)
                .navigation(activity);
        // The package list is finished as well as this screen, so going back from order detail
        // returns to neither.
        ActivityStacks.finishByClass(ComboBuyListActivity.class);
        finish();
    }

    @OnClick({
            R.id.ll_scan_helmet,
            R.id.btn_submit,
            R.id.tv_combo_agreement,
            R.id.left_tv
    })
    public void onViewClicked(View view) {
        // Every click here arrives through the debounced listeners set up by the view binding.
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.btn_submit:
                if (checkBeforePay()) {
                    submitOrder();
                }
                break;
            case R.id.tv_combo_agreement:
                jumpToAgreement();
                break;
            case R.id.ll_scan_helmet:
                openScanner();
                break;
        }
    }
}
