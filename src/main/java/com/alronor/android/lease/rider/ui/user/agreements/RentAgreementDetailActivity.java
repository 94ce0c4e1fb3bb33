/*
 * Lists the rider's rent agreements of one kind, vehicle or battery, taken from the launching
 * intent, and opens a tapped one in the shared web screen. init reads the extras first, because
 * the title, the row labels and the click target all depend on isVehicleRent. It builds the
 * adapter before setItemClickListener, which calls into it. Each row shows the kind's name with
 * the agreement string in brackets, and a tap appends that same string to the kind's agreement
 * page address.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.baseadapter.VCommonAdapter;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/user/rentAgreementDetail", name = "协议列表")
public class RentAgreementDetailActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private VCommonAdapter<String> adapter;
    private List<String> agreementList;
    private boolean isVehicleRent;

    @Override
    public int getLayoutId() {
        return R.layout.user_rent_agreement_detail_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readIntent();
        updateTitle();
        initAdapter();
        setItemClickListener();
    }

    private void readIntent() {
        // A missing flag defaults to true, so the screen treats its list as vehicle agreements
        // unless the launcher says otherwise.
        isVehicleRent = getIntent().getBooleanExtra("EXTRA_IS_VEHICLE_RENT", true);
        agreementList = getIntent().getStringArrayListExtra("EXTRA_LIST");
        // A missing list becomes empty, so the adapter always gets a non-null list and simply
        // shows no rows.
        if (agreementList == null) {
            agreementList = new ArrayList<>();
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<String>() {
            @Override
            public boolean onItemLongClick(View view, VBaseHolder holder, String model, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }

            @Override
            public void onItemClick(View view, VBaseHolder holder, String model, int position) {
                openAgreement(isVehicleRent(), model);
            }
        });
    }

    /**
     * Example: vehicleRent false with model "B-02" builds the battery agreement page address
     * ending in tit=B-02; the string is appended unchanged.
     */
    private void openAgreement(boolean vehicleRent, String model) {
        // /ui/component/web
        ARouter.getInstance().build("/ui/component/web")
                .withString("EXTRA_URL",
                        (vehicleRent
                                ? "https://webapp.example/rider/compact.html?tit="
                                : "https://webapp.example/rider/battery_agreement.html?tit=")
                                + model
                ).navigation(activity);

    }

    private boolean isVehicleRent() {
        return isVehicleRent;
    }

    private void updateTitle() {
        titleBar.getCenterTv().setText(isVehicleRent ? "车辆租赁协议" : "电池租赁协议");
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_tv) {
            onBackPressed();
        }
    }

    private void initAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(activity, recyclerView);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Rows are spaced 1dp apart over a background in the divider_line colour, which shows
        // through those gaps as the divider.
        helper.setDividerHeight(DensityUtils.dp2px(1.0F));
        helper.setBgColor(getResources().getColor(R.color.divider_line));
        adapter = new VCommonAdapter<String>(activity, R.layout.user_agreement_item, helper, agreementList) {
            @Override
            public void convert(VBaseHolder holder, String s, int position) {
                SegmentItem item = (SegmentItem) holder.getView(R.id.si_item);
                // Example: isVehicleRent true and s "V-01" give the label 车辆租赁协议(V-01).
                item.setLeftText((isVehicleRent() ? "车辆租赁协议" : "电池租赁协议") + "(" + s + ")");
            }
        };
        delegateAdapter.addAdapter(adapter);
    }
}
