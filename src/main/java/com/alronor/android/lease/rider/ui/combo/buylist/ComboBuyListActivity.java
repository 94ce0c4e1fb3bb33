/*
 * Shows the combo packages offered for one vehicle and service type, both read from the launching
 * intent, and opens the buy-detail screen for a chosen combo. init reads the extras, builds the
 * vlayout adapter, sets the title and listener, shows a loading state and then requests the list.
 * The response fills ComboListAdapter and switches StatusLayout to content or empty, and a failure
 * switches it to error. A buy click first sends a buy-detail request and navigates to
 * /ui/combo/buyDetail only when that request delivers a response, passing along the vehicle number
 * kept from the intent.
 */
package com.alronor.android.lease.rider.ui.combo.buylist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.services.apicode.request.GetComboBuyDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetComboListReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetComboBuyDetailResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.uiadapter.combo.ComboListAdapter;
import com.alronor.android.lease.rider.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 套餐列表
 */
@Route(name = "套餐列表", path = "/ui/combo/buyList")
public class ComboBuyListActivity extends AppBaseActivity {
    /**
     * These fields are assigned by ComboBuyListActivity_ViewBinding, so they must stay non-private
     * and have the same names and view types as used there.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_combo_type_title)
    TextView tvComboTypeTitle;

    @BindView(R.id.rcv_combo_list)
    RecyclerView rcvComboList;

    @BindView(R.id.status_layout)
    StatusLayout statusLayout;

    private ComboListAdapter comboListAdapter;

    /**
     * Taken from EXTRA_VEHICLE_NUMBER. It is sent as bianhao in the list request and forwarded
     * unchanged to the buy-detail screen, and it is null when the extra is absent.
     */
    private String vehicleNumber;
    /**
     * Defaults to 0 when the extra is missing. The value 1 picks the lease-combo title and any
     * other value picks the change-battery title. It is also sent in the list request.
     */
    private int serviceType;

    @Override
    public int getLayoutId() {
        return R.layout.combo_buy_list_activity;
    }

    /**
     * Wraps rcvComboList in a DelegateAdapter and adds one linear section with 10dp dividers and
     * left, right and bottom padding. This must run before setAdapterListener and before any
     * response arrives, because comboListAdapter is created only here.
     */
    private void setupAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, rcvComboList);

        final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setDividerHeight(DensityUtils.dp2px(10.0F));
        layoutHelper.setPaddingLeft(DensityUtils.dp2px(10.0F));
        layoutHelper.setPaddingRight(DensityUtils.dp2px(10.0F));
        layoutHelper.setPaddingBottom(DensityUtils.dp2px(10.0F));

        comboListAdapter = new ComboListAdapter(context, layoutHelper);
        delegateAdapter.addAdapter(comboListAdapter);
    }

    private void readIntentExtras() {
        vehicleNumber = getIntent().getStringExtra("EXTRA_VEHICLE_NUMBER");
        serviceType = getIntent().getIntExtra("EXTRA_SERVICE_TYPE", 0);
    }

    private void setAdapterListener() {
        comboListAdapter.setEventListener(new ComboListAdapter.OnEventListener() {
            @Override
            public void onBuyClick(int selectPosition, Combo data) {
                // The helmet flag is true only when the helmet list is non-null and has at least
                // one entry, so a null list and an empty list both count as no helmet.
                requestBuyDetail(data.getVehicleId(), data.getStoreInsId(), data.getComboId(), data.getHelmets() != null && data.getHelmets().size() > 0);
            }

            @Override
            public void onItemSelected(int selectPosition, Combo data) {
            }
        });
    }

    private void updateTitle() {
        tvComboTypeTitle.setText(getString(serviceType == 1 ? R.string.combo_list_select_lease_combo
                : R.string.combo_list_select_change_battery_combo));
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Checking the id lets more views share this handler later through @OnClick without
        // changing its signature.
        if (id == R.id.left_tv) {
            onBackPressed();
        }
    }

    private void loadComboList() {
        GetComboListReq getComboListReq = new GetComboListReq();
        getComboListReq.setBianhao(vehicleNumber);
        getComboListReq.setServiceType(serviceType);
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // the adapter and status-layout updates touch views on the UI thread. doOnSubscribe hands
        // the Disposable to addDisposable.
        apiCodeService.getComboList(getComboListReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<Combo>>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<List<Combo>>> o) {
                        List<Combo> comboList = o.getContent().getData();

                        comboListAdapter.setItems(comboList);

                        // 提示空数据
                        if (comboListAdapter.getItemCount() == 0) {
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book, getString(R.string.combo_buy_empty_data));
                        } else {
                            statusLayout.showContent();
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception ex) {
                        // Puts the error message into the status layout in place of the list, then
                        // returns true.
                        statusLayout.showError(ex.getMessage());

                        return true;
                    }

                    @Override
                    public boolean isRetryable() {
                        // Only the list request overrides isRetryable; the buy-detail subscriber
                        // below does not.
                        return true;
                    }
                });
    }

    /**
     * Sends the ids from the tapped combo together with the vehicle number read from the intent.
     * The extra keys must match the ones the buy-detail screen reads.
     */
    private void navigateToBuyDetail(long vehicleId, long storeInsId, long packageId, boolean isHelmet) {
        ARouter.getInstance()
                .build("/ui/combo/buyDetail")
                .withString("EXTRA_VEHICLE_NUMBER", vehicleNumber)
                .withLong("EXTRA_VEHICLE_ID", vehicleId)
                .withLong("EXTRA_STORE_INS_ID", storeInsId)
                .withLong("EXTRA_COMBO_ID", packageId)
                .withBoolean("EXTRA_IS_HELMET", isHelmet)
                .navigation(context);
    }

    private void requestBuyDetail(long vehicleId, long storeInsId, long packageId, boolean isHelmet) {
        GetComboBuyDetailReq getComboBuyDetailReq = new GetComboBuyDetailReq();
        // The helmet flag is encoded as 1 for true and 2 for false; for example, a combo with two
        // helmets sends 1.
        getComboBuyDetailReq.setIsHelmet(isHelmet ? 1 : 2);
        getComboBuyDetailReq.setVehicleId(vehicleId);
        getComboBuyDetailReq.setStoreInsId(storeInsId);
        getComboBuyDetailReq.setPackageId(packageId);

        apiCodeService.getComboBuyDetail(getComboBuyDetailReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetComboBuyDetailResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetComboBuyDetailResp>> baseResp) {
                        // The response body is not read. Its arrival only triggers navigation,
                        // which reuses the same ids the request carried.
                        navigateToBuyDetail(vehicleId, storeInsId, packageId, isHelmet);
                    }

                    @Override
                    public boolean shouldSuppressError(Exception ex) {
                        // On failure the user stays on the list and sees the message in a dialog
                        // titled "提示".
                        DialogUtil.showMessageDialog(context, "提示", ex.getMessage());

                        return true;
                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras must be read first, because updateTitle and loadComboList both depend on
        // serviceType and vehicleNumber.
        readIntentExtras();

        setupAdapter();
        updateTitle();
        setAdapterListener();

        // Loading is shown before the request so the layout has a visible state until onNext or
        // the error path replaces it.
        statusLayout.showLoading();
        loadComboList();
    }
}
