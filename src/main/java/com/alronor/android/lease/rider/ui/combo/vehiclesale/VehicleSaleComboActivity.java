/*
 * Lets the rider buy the single vehicle-sale combo returned by the server and then pay for it.
 * init builds the adapter, shows a zero total and loads the combo; a non-null result becomes the
 * only adapter item and sets the total. Submitting converts the combo's four prices into
 * whole-number strings, creates a sale order and opens a payment dialog. A payment choice launches
 * /ui/pay/sdk for a result, while a root click goes straight to the order detail as unpaid. The
 * order number is kept in orderSn so onActivityResult can open the detail with the pay outcome,
 * and opening the detail finishes this screen.
 */
package com.alronor.android.lease.rider.ui.combo.vehiclesale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.util.AdapterUtils;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateVehicleSaleOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.response.CreateVehicleSaleOrderResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.uiadapter.combo.VehicleSaleComboAdapter;
import com.alronor.android.lease.rider.widget.dialog.PaymentDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Collections;

/**
 * 车辆套餐购买
 */
@Route(name = "车辆套餐购买", path = "/ui/combo/vehicleBuy")
public class VehicleSaleComboActivity extends AppBaseActivity {
    private static final int PAY_REQUEST_CODE = 10001;
    /**
     * navigateToPay passes this code, and onActivityResult matches it to read the pay outcome.
     */
    private static final int PAY_DIRECT_REQUEST_CODE = 10002;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.rcv_combo_list)
    RecyclerView rcvComboList;

    @BindView(R.id.tv_vehicle_buy_agreement)
    AppCompatTextView tvVehicleBuyAgreement;

    @BindView(R.id.tv_total_money)
    AppCompatTextView tvTotalMoney;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @BindView(R.id.status_layout)
    StatusLayout statusLayout;

    private VehicleSaleComboAdapter comboAdapter;
    /**
     * Set by loadVehicleCombo. It stays null when the server returns no data, and then submitOrder
     * does nothing.
     */
    private Combo selectedCombo;
    /**
     * Written when order creation succeeds and read again after the pay screen returns, so it must
     * outlive the payment dialog.
     */
    private String orderSn;

    @Override
    public int getLayoutId() {
        return R.layout.combo_vehicle_sale_activity;
    }

    private void loadVehicleCombo() {
        apiCodeService.getCombo(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Combo>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<Combo>> o) {
                        selectedCombo = o.getContent().getData();

                        // When the data is null, the adapter stays empty and the total stays at 0,
                        // so updateStatusLayout shows the empty state.
                        if (selectedCombo != null) {
                            comboAdapter.setItems(Collections.singletonList(selectedCombo));
                            // The total shows vehicleActualPrice, which is the same value later
                            // sent as sellPrice.
                            updateTotalPrice(selectedCombo.getVehicleActualPrice());
                        }

                        updateStatusLayout();
                    }

                    @Override
                    public boolean shouldSuppressError(Exception ex) {
                        statusLayout.showError(ex.getMessage());

                        return true;
                    }
                });
    }

    /**
     * Builds the same single linear section as the combo list screen, but with 14dp dividers and
     * padding on all four sides.
     */
    private void setupAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, rcvComboList);

        final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setDividerHeight(DensityUtils.dp2px(14.0F));
        layoutHelper.setPaddingTop(DensityUtils.dp2px(14.0F));
        layoutHelper.setPaddingLeft(DensityUtils.dp2px(14.0F));
        layoutHelper.setPaddingRight(DensityUtils.dp2px(14.0F));
        layoutHelper.setPaddingBottom(DensityUtils.dp2px(14.0F));

        comboAdapter = new VehicleSaleComboAdapter(context, layoutHelper);
        delegateAdapter.addAdapter(comboAdapter);
    }

    private void initTotalPrice() {
        updateTotalPrice(0.0);
    }

    /**
     * setText resets the text before the append, so repeated calls replace the total rather than
     * stacking it. The amount is formatted by DigitalUtils.formatDecimal and styled by
     * createTwoSizeSpannable, with "¥" at size 14 and the amount at 24 in combo_price colour.
     */
    private void updateTotalPrice(double price) {
        tvTotalMoney.setText("合计 ");
        tvTotalMoney.append(SpannableUtils.createTwoSizeSpannable(context, DigitalUtils.formatDecimal(price),
                context.getResources().getColor(R.color.combo_price), 24, 24, "¥", 14));
    }

    private void updateStatusLayout() {
        // 提示空数据
        if (comboAdapter.getItemCount() == 0) {
            statusLayout.showWithIcon(R.drawable.page_status_empty_book, "暂无数据");
        } else {
            statusLayout.showContent();
        }
    }

    @OnClick({R.id.left_tv, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_tv) {
            onBackPressed();
        } else if (id == R.id.btn_submit) {
            submitOrder();
        }
    }

    private void submitOrder() {
        // Guards against a submit tap before the combo has loaded, or after the server returned
        // none.
        if (selectedCombo == null) {
            return;
        }

        // Uses the default-locale format with grouping off and zero fraction digits, so every
        // price becomes a bare integer string rounded with NumberFormat's default half-even mode.
        final NumberFormat formatInstance = NumberFormat.getInstance();
        formatInstance.setGroupingUsed(false); // 去掉千位分隔符
        formatInstance.setMinimumFractionDigits(0);
        formatInstance.setMaximumFractionDigits(0);

        CreateVehicleSaleOrderReq req = new CreateVehicleSaleOrderReq();
        // Each price is multiplied by 10000 before formatting. For example, 12.5 becomes 125000.0
        // and is sent as "125000", while 3.45678 becomes 34567.8 and is sent as "34568".
        req.setRetailPrice(formatInstance.format(selectedCombo.getVehicleSalePrice() * 10000.0));
        req.setRentPrice(formatInstance.format(selectedCombo.getVehiclePaidRentPrice() * 10000.0));
        req.setDepreciaitionPrice(formatInstance.format(selectedCombo.getVehicleReducePrice() * 10000.0));
        req.setSellPrice(formatInstance.format(selectedCombo.getVehicleActualPrice() * 10000.0));
        apiCodeService.createVehicleSaleOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CreateVehicleSaleOrderResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<CreateVehicleSaleOrderResp>> o) {
                        // If the order data or its pay bill is missing, the method stops with no
                        // dialog and leaves orderSn unchanged.
                        if (o.getContent().getData() == null || o.getContent().getData().getPayBill() == null) {
                            return;
                        }

                        // businessSn drives the payment screen, while orderSn, also stored in the
                        // field, identifies the order for the detail screen.
                        String businessSn = o.getContent().getData().getPayBill().getBusinessSn();
                        orderSn = o.getContent().getData().getSaleOrderSn();

                        showPaymentDialog(businessSn, orderSn);
                    }
                });
    }

    private void showPaymentDialog(final String businessSn, final String orderSn) {
        PaymentDialog paymentDialog = new PaymentDialog(context);
        // onWechatSelected passes 2 and onAlipaySelected passes 1 as the payment type.
        // onRootClicked skips payment and opens the order detail with isPaySuccess false.
        paymentDialog.setOnEventListener(new PaymentDialog.OnEventListener() {
            @Override
            public void onWechatSelected(PaymentDialog dialog) {
                navigateToPay(businessSn, 2);
            }

            @Override
            public void onAlipaySelected(PaymentDialog dialog) {
                navigateToPay(businessSn, 1);
            }

            @Override
            public void onRootClicked(PaymentDialog dialog) {
                navigateToOrderDetail(orderSn, false);
            }
        });

        paymentDialog.showDialog();
    }

    /**
     * Launched for a result with PAY_DIRECT_REQUEST_CODE, so the outcome comes back through
     * onActivityResult.
     */
    private void navigateToPay(String businessSn, int paymentType) {
        ARouter.getInstance()
                .build("/ui/pay/sdk")
                .withString("EXTRA_BUSINESS_SN", businessSn)
                .withInt("EXTRA_PAYMENT", paymentType)
                .navigation(context, PAY_DIRECT_REQUEST_CODE);
    }

    private void navigateToOrderDetail(String orderSn, boolean isPaySuccess) {
        ARouter.getInstance()
                .build("/ui/order/detailVehicleSale")
                .withString("EXTRA_ORDER_NO", orderSn)
                .withBoolean("EXTRA_IS_PAY_SUCCESS", isPaySuccess)
                .navigation(context);

        // Finishing removes this purchase screen from the back stack once the order detail opens,
        // whether the order was paid or not.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAY_REQUEST_CODE) {

        } else if (requestCode == PAY_DIRECT_REQUEST_CODE) {
            // Only RESULT_OK continues to the order detail; any other result code leaves the user
            // on this screen.
            if (resultCode == RESULT_OK) { // 调支付SDK返回
                // The extra defaults to 1 when absent, and only 0 counts as paid: 0 opens the
                // detail with isPaySuccess true, and any other value opens it with false.
                int payResult = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
                navigateToOrderDetail(orderSn, payResult == 0);
            }
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter must exist before loadVehicleCombo, because its onNext writes into
        // comboAdapter. initTotalPrice shows 0 until data arrives.
        setupAdapter();
        initTotalPrice();

        loadVehicleCombo();
    }
}
