/*
 * Shows a store's vehicle packages in a scrolling list, with loading, empty and error states.
 * newInstance packs the position and store id into the fragment's arguments. init reads them back,
 * sets up the list and header, shows the loading state and starts one request. That request asks
 * for the store's packages off the main thread. The reply fills the adapter on the main thread and
 * switches the status layout to content, empty or error.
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
import com.alronor.android.lease.rider.http.services.api.request.GetStoreVehicleComboListReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.uiadapter.store.StoreVehicleComboAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoreDetailVehicleFragment extends AppBaseFragment {

    @BindView(R.id.tv_store_detail_list_header)
    public TextView tvStoreDetailListHeader;
    @BindView(R.id.rv_data)
    public RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    /**
     * Filled only by readArguments, so it stays 0 when the fragment has no arguments bundle; every
     * request sends it.
     */
    public long storeId;

    /**
     * Shared paging state: loadVehicleCombos sets its refresh flag before checking canLoadMore,
     * and each reply's meta is copied into it.
     */
    public Page page = new Page();
    public StoreVehicleComboAdapter comboAdapter;

    /**
     * The bundle keys must match the ones readArguments reads, or storeId silently stays 0.
     */
    public static StoreDetailVehicleFragment newInstance(int position, long storeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", position);
        bundle.putLong("EXTRA_STORE_ID", storeId);
        StoreDetailVehicleFragment fragment = new StoreDetailVehicleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_detail_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Arguments come first because loadVehicleCombos sends storeId, and the list is built
        // before the request because onNext writes to comboAdapter.
        readArguments();
        initRecyclerView();
        initHeader();
        initListeners();
        // Loading shows until onNext or shouldSuppressError swaps in the content, empty or error
        // view.
        statusLayout.showLoading();
        loadVehicleCombos(true);
    }

    public final void initListeners(){

    }

    public final void initHeader() {
        tvStoreDetailListHeader.setText(R.string.store_detail_vehicle_list_header);
    }

    public final void readArguments(){
        if(getArguments() != null ){
            getArguments().getInt("EXTRA_POSITION");
            storeId = getArguments().getLong("EXTRA_STORE_ID");
        }
    }

    public final void initRecyclerView() {
        comboAdapter = new StoreVehicleComboAdapter(context);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // The 16dp divider inset is turned into pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context,
                DensityUtils.dp2px(16.0F),
                true, true));
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(comboAdapter);
    }

    public final void loadVehicleCombos(boolean refresh) {
        page.setRefresh(refresh);
        // When Page reports nothing more to load, no request is made and the status layout keeps
        // whatever state it already shows.
        if (!page.canLoadMore()) {
            return;
        }

        GetStoreVehicleComboListReq req = new GetStoreVehicleComboListReq();
        req.setStoreId((int)storeId);
        // The request always asks for the first page of up to 100 packages, whatever the refresh
        // flag is.
        req.setPageNum(1);
        req.setPageSize(100);

        // The network call runs on the io scheduler, and results come back on the main thread
        // because onNext and the error hook touch views; doOnSubscribe hands the subscription to
        // addDisposable as soon as it starts.
        apiService.findAppStorePackageList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<Combo>, Page>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData2<List<Combo>, Page>> resp) {
                        StoreDetailVehicleFragment.this.page.update(resp.getContent().getMeta());
                        List<Combo> combos = resp.getContent().getData();
                        comboAdapter.updateItems(combos, false);
                        // Empty or content is chosen from the adapter's count after the update,
                        // not from the size of the reply.
                        if (comboAdapter.getItemCount() == 0) {
                            statusLayout.showEmpty();
                        } else statusLayout.showContent();
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // A failure replaces the list with the error view showing the exception
                        // message, and returning true reports the error as suppressed.
                        statusLayout.showError(e.getMessage());
                        return true;
                    }
                });
    }
}
