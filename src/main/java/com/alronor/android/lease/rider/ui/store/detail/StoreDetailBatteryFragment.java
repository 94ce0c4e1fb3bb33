/*
 * Lists the battery rental combos of one store inside the store detail pager. newInstance packs
 * the position and the store id into the arguments, and initData reads them back, builds the list,
 * shows the loading state and requests the data once. The response updates page and the adapter,
 * and the status layout then switches to empty, content or error.
 */
package com.alronor.android.lease.rider.ui.store.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.recycleview.DividerLinearItemDecoration;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.http.services.api.request.GetStoreBatteryComboListReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.BatteryCombo;
import com.alronor.android.lease.rider.uiadapter.store.StoreBatteryComboAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoreDetailBatteryFragment extends AppBaseFragment {
    @BindView(R.id.tv_store_detail_list_header)
    public TextView tvStoreDetailListHeader;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;
    /**
     * Paging state that goes through setRefresh and update; loadData stops early when canLoadMore
     * reports false.
     */
    public Page page = new Page();
    public StoreBatteryComboAdapter adapter;
    /**
     * Read from the arguments; it stays 0 when the fragment has no arguments.
     */
    public long storeId;

    /**
     * Uses the same keys that newInstance writes.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            int position = getArguments().getInt("EXTRA_POSITION");
            this.storeId = getArguments().getLong("EXTRA_STORE_ID");
        }
    }

    public final void initHeader() {
        tvStoreDetailListHeader.setText(R.string.store_detail_battery_list_header);
    }

    /**
     * Must run before loadData, because onNext writes into adapter; list items are separated by a
     * 16dp divider decoration.
     */
    public final void initRecyclerView() {
        adapter = new StoreBatteryComboAdapter(context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, DensityUtils.dp2px(16f), true, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.store_detail_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // readArguments comes first because the request uses storeId.
        readArguments();
        initRecyclerView();
        initHeader();
        initListeners();
        // Loading stays visible until onNext or the error callback switches the state.
        statusLayout.showLoading();
        loadData(true);
    }

    /**
     * Fetches the combo list on an io thread and handles the result on the main thread; the
     * subscription goes to addDisposable as soon as it starts.
     */
    public final void loadData(boolean isRefresh) {
        this.page.setRefresh(isRefresh);
        if (!page.canLoadMore()) {
            return;
        }

        // All combos are requested as a single page of up to 100 items
        GetStoreBatteryComboListReq req = new GetStoreBatteryComboListReq();
        // The long id is cast to int for the request, so a value beyond the int range keeps only
        // its low 32 bits.
        req.setStoreInsId((int) this.storeId);
        req.setPageNum(1);
        req.setPageSize(100);
        apiService.findGoodsRentList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<BatteryCombo>, Page>>>(context) {

                    @Override
                    public void onNext(BaseResp<BaseData2<List<BatteryCombo>, Page>> baseResp) {
                        // Emptiness is judged from the adapter count after the update, so a
                        // response with no items shows the empty state.
                        page.update(baseResp.getContent().getMeta());
                        List<BatteryCombo> data = baseResp.getContent().getData();
                        adapter.updateItems(data, false);
                        if (adapter.getItemCount() == 0) {
                            statusLayout.showEmpty();
                        } else {
                            statusLayout.showContent();
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception exception) {
                        statusLayout.showError(exception.getMessage());
                        return true;
                    }
                });

    }

    /**
     * Packs the tab position and the store id under the keys that readArguments reads.
     */
    public static StoreDetailBatteryFragment newInstance(int position, long storeId) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_POSITION", position);
        args.putLong("EXTRA_STORE_ID", storeId);
        StoreDetailBatteryFragment fragment = new StoreDetailBatteryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
