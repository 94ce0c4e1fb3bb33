/*
 * Lets the rider file a repair order for a vehicle. Contact details come from the stored user, the
 * description is typed or built by tapping preset labels, and a service store is chosen. On start
 * the screen reads the vehicle id from the intent, fills the form and asks the server for stores
 * near the last known location, preselecting the nearest one as the default. The user may replace
 * it through the store picker, whose result comes back in onActivityResult. Submit is enabled only
 * while the description is non-empty; it is then validated and confirmed in a dialog before the
 * order is sent and the screen closes.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.lease.request.GetNearbyRepairStoreListReq;
import com.alronor.android.lease.rider.http.services.lease.request.SubmitRepairOrderReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.SPUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 维修服务.
 */
@Route(path = "/ui/repair/submit", name = "维修订单提交")
public class RepairSubmitActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.si_contact_name)
    public SegmentItem siContactName;
    @BindView(R.id.si_contact_phone)
    public SegmentItem siContactPhone;
    @BindView(R.id.si_store_name)
    public SegmentItem siStoreName;
    @BindView(R.id.tv_store_address)
    public AppCompatTextView tvStoreAddress;
    @BindView(R.id.cv_contact_store)
    public CardView cvContactStore;
    @BindView(R.id.et_feedback)
    public AppCompatEditText etFeedback;
    @BindView(R.id.fbl_labels)
    public FlexboxLayout fblLabels;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;

    /**
     * Read from the extra_string extra and sent as is, so it is null when the caller passed none.
     */
    public String vehicleId;
    /**
     * Null until the nearby-store response or the picker supplies a store; validateInput refuses
     * to submit while it is null.
     */
    public Store selectedStore;

    @Override
    public int getLayoutId() {
        return R.layout.repair_submit_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadVehicleId();
        fillContactInfo();
        fillLabels();
        observeFeedback();
        loadNearbyStores();
    }

    public final void loadVehicleId() {
        vehicleId = getIntent().getStringExtra("extra_string");
    }

    public final void fillContactInfo() {
        User user = SPUtils.getUser();
        // Without a stored user the contact rows keep whatever the layout shows.
        if (user == null) {
            return;
        }
        siContactName.setRightText(user.getRealName());
        siContactPhone.setRightText(user.getMobile());
    }

    public final void fillLabels() {
        // Cleared first so that calling this again does not duplicate the four preset labels.
        fblLabels.removeAllViews();

        fblLabels.addView(createLabelView("轮胎爆了"));
        fblLabels.addView(createLabelView("电池没电"));
        fblLabels.addView(createLabelView("车把破损"));
        fblLabels.addView(createLabelView("刹车太紧"));
    }

    @SuppressLint("CheckResult")
    public final void observeFeedback() {
        // The text-change stream emits the current text on subscribe, so the button starts
        // disabled for an empty field; text of only spaces still enables it, which validateInput
        // handles by trimming.
        RxTextView.textChanges(etFeedback)
            .map(charSequence -> charSequence.length() > 0)
            .subscribe(o -> btnSubmit.setEnabled(o));
    }

    public final void loadNearbyStores() {
        MapLocation location = MapUtils.getLastLocation();
        GetNearbyRepairStoreListReq request = new GetNearbyRepairStoreListReq();
        request.setLat(location.getLatitude());
        request.setLng(location.getLongitude());
        // The area code is cut to its first four characters and padded with 00, so 123456 becomes
        // 123400; a code shorter than four characters is kept whole before the suffix.
        String adCode = StringUtils.substring(location.getAdCode(), 0, 4) + "00";
        request.setAdCode(adCode);

        addDisposable(HttpManager.execute(leaseService.getNearbyRepairStoreList(request), new ApiSubscriber<BaseResp<BaseData<List<Store>>>>(context) {
            @Override
            public void onNext(BaseResp<BaseData<List<Store>>> response) {
                // A null list leaves the store unselected; an empty list gives a null nearest
                // store, which updateStoreInfo ignores.
                if (response.getContent().getData() == null) {
                    return;
                }
                List<Store> list = response.getContent().getData();
                selectedStore = findNearestStore(list);
                // true adds the default prefix, because this store was picked automatically.
                updateStoreInfo(true);
            }
        }));
    }

    /**
     * Picks the store with the shortest straight-line distance from the last known position, and
     * returns null for an empty list.
     */
    public final Store findNearestStore(List<Store> list) {
        LatLng latLng = MapUtils.getLastLatLng();
        Store nearestStore = null;
        // 当前最短距离
        float nearestDistance = 0f;
        for (Store s : list) {
            float dis = AMapUtils.calculateLineDistance(latLng, s.getLatLng());
            // A null nearestStore means no store is taken yet, so the first store seeds the minimum. Later stores
            // win only when strictly closer, so ties keep the earlier one.
            if (nearestStore == null) {
                nearestStore = s;
                nearestDistance = dis;
            } else {
                if (dis < nearestDistance) {
                    nearestStore = s;
                    nearestDistance = dis;
                }
            }
        }

        return nearestStore;
    }

    public final void updateStoreInfo(boolean isByDefault) {
        if (selectedStore == null) {
            return;
        }
        // The default prefix marks an automatic choice; a store the user picked shows its bare
        // name.
        siStoreName.setRightText(isByDefault ? "[默认]" + selectedStore.getName() : selectedStore.getName());
        // The distance in metres is divided by 1000 and shown with two decimals, so 1500 m gives
        // 1.50km before the bar, and the address is then appended after it.
        tvStoreAddress.setText(String.format(Locale.getDefault(), "距离%.2fkm|", AMapUtils.calculateLineDistance(MapUtils.getLastLatLng(), selectedStore.getLatLng()) / 1000));
        tvStoreAddress.append(selectedStore.getAddress());
    }

    public final void appendFeedback(String label) {
        // A space separates each label from existing text: adding A to an empty field gives A,
        // then adding B gives A B.
        if (etFeedback.getText().toString().length() > 0) {
            etFeedback.append(" ");
        }
        etFeedback.append(label);

        // The cursor moves to the end so further typing continues after the appended label.
        etFeedback.setSelection(etFeedback.getText().toString().length());
    }

    public final View createLabelView(String text) {
        // Height is fixed at 25dp and side padding at 8dp, both converted to pixels for this
        // screen's density.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25f));
        int padding = DensityUtils.dp2px(context, 8f);

        AppCompatTextView label = new AppCompatTextView(context);
        label.setLayoutParams(params);
        label.setText(text);
        label.setPadding(padding, 0, padding, 0);
        label.setTextSize(Dimension.SP, 14f);
        label.setTextColor(getResources().getColorStateList(R.color.txt_secondary2cprimary));
        label.setGravity(Gravity.CENTER);
        label.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_white_grey2primary_r2));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the label as selected for its state-list background and text color;
                // nothing here clears that state, and each tap appends the label again.
                v.setSelected(true);
                appendFeedback(label.getText().toString());
            }
        });

        return label;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 must match the request code passed in openNearbyStores; a cancelled pick or a result
        // without a store keeps the current selection.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            Store store = data.getParcelableExtra("extra_store");
            if (store != null) {
                selectedStore = store;
                // false drops the default prefix, since the user chose this store.
                updateStoreInfo(false);
            }
        }
    }

    @OnClick({R.id.left_tv, R.id.btn_submit, R.id.si_store_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.si_store_name:
                openNearbyStores();
                break;
            case R.id.btn_submit:
                // The confirm dialog opens only after validation passes.
                if (validateInput()) {
                    showSubmitConfirm();
                }
                break;
        }
    }

    public final void openNearbyStores() {
        // 打开选择门店页面.
        ARouter.getInstance().build("/ui/repair/nearbyStores")
            .navigation(context, 17);
    }

    public final boolean validateInput() {
        // Trimmed, so a description of only spaces is rejected even though it enables the button.
        if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
            ToastUtils.show("请输入报障信息");

            return false;
        }
        if (selectedStore == null) {
            ToastUtils.show("请选择门店");

            return false;
        }

        return true;
    }

    public final void showSubmitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提交确认");
        builder.setMessage("是否提交该笔维修订单");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button submits; the cancel button just closes the dialog.
                submitRepairOrder();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public final void submitRepairOrder() {
        SubmitRepairOrderReq req = new SubmitRepairOrderReq();
        // Contact details are read again from storage rather than from the form rows; without a
        // stored user they are left unset.
        User user = SPUtils.getUser();
        if (user != null) {
            req.setContactName(user.getRealName());
            req.setContactPhone(user.getMobile());
        }
        req.setContent(etFeedback.getText().toString().trim());
        // selectedStore is non-null here because validateInput checked it before the dialog, and
        // nothing in this class resets it to null.
        req.setStoreId(String.valueOf(selectedStore.getId()));
        req.setVehicleId(vehicleId);

        addDisposable(HttpManager.execute(leaseService.submitRepairOrder(req), new ApiSubscriber<BaseResp>(context) {
            @Override
            public void onNext(BaseResp response) {
                ToastUtils.show("提交维修单成功");
                // The screen closes only on success; on failure it stays open with the form as it
                // was.
                finish();
            }

            @Override
            public boolean isRetryable() {
                return true;
            }
        }));
    }
}
