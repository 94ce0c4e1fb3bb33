/*
 * Shows the user's cars in a paged list that supports pull-to-refresh and load-more, and reports
 * which car is selected to MainActivity. initView builds the adapter and then the listeners that
 * use it, and shows a loading state. lazyLoad then fetches the first page. loadPage sends a paged
 * request on an IO thread and handles the result on the main thread. The result updates the shared
 * Page state, the adapter items and the status layout, and then tells the activity which car is
 * currently selected.
 */
package com.alronor.android.driverless_car.ui.main.main.carlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.maps.model.LatLng;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.databinding.MainCarListFragmentBinding;
import com.alronor.android.driverless_car.http.bean.PageReq;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表
 */
public class CarListFragment extends AppBaseFragment {

    public MainCarListFragmentBinding binding;
    public CarListAdapter adapter;
    /**
     * Paging state shared by all requests. It decides the next page number and whether more pages
     * remain, and each response's meta data updates it.
     */
    public Page page = new Page();

    public static CarListFragment newInstance() {
        Bundle args = new Bundle();
        CarListFragment fragment = new CarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_car_list_fragment;
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter has to exist before initListeners, because the listeners are attached to it.
        initAdapter();
        initListeners();

        binding.statusLayout.showLoading();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Every first load is a refresh, which starts paging again from the beginning.
        loadPage(true);
    }

    /**
     * Gathers the map positions of the cars currently in the list, skipping any car without a
     * position. The result is empty when the list is empty.
     */
    public List<LatLng> getLatLngs() {
        List<LatLng> data = new ArrayList<>();
        for (Car car : adapter.getItems()) {
            LatLng latLng = car.getLatLng();
            if (latLng != null) {
                data.add(latLng);
            }
        }
        return data;
    }

    public final void initAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, binding.recyclerView);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // Sets a gap of dc_dp_12 between rows in the linear layout.
        layoutHelper.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dc_dp_12));

        adapter = new CarListAdapter(context, layoutHelper);

        delegateAdapter.addAdapter(adapter);
    }

    public final void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<Car>() {
            @Override
            public void onItemClick(View view, VBaseHolder vHolder, Car data, int position) {
                // The activity receives the tapped car when the tap selects it, and null when the
                // tap deselects it.
                boolean selected = adapter.toggleSelected(position);
                ((MainActivity) getActivity()).showCar(selected ? data : null);
            }

            @Override
            public boolean onItemLongClick(View view, VBaseHolder vHolder, Car data, int position) {
                return false;
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both indicators are stopped straight away, before the request is even sent. The
                // same finish calls are repeated in the response handlers.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadPage(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadPage(false);
            }
        });
    }

    /**
     * isRefresh true restarts from the first page, and false asks for the next one. The refresh
     * flag is written to page before canLoadMore is checked, so that check uses the new mode.
     */
    public void loadPage(final boolean isRefresh) {
        page.setRefresh(isRefresh);
        if (isRefresh) {
            // A refresh clears any earlier no-more-data state, so load-more works again.
            binding.refreshLayout.setNoMoreData(false);
        }

        // When no page remains, the footer is marked as exhausted, a toast is shown, and no
        // request is sent.
        if (!page.canLoadMore()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.show(R.string.no_more_page);
            return;
        }

        final PageReq req = new PageReq();
        req.setPageSize(page.getPageSize());
        // nextPage supplies the page number for this request. Page works it out from the refresh
        // flag and the last meta data it received.
        req.setPageNum(page.nextPage());

        apiCodeService.getCarList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<Car>, Page>>>(context) {
                    @Override
                    public boolean handleCustomException(Exception e) {
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // The error is shown in the status layout only when the list is empty, and
                        // returning true marks it as handled. When cars are already showing,
                        // returning false leaves the error to the ApiSubscriber's default
                        // handling.
                        if  (adapter.getItemCount() == 0) {
                            binding.statusLayout.showWithIcon(0, e.getMessage());
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onNext(BaseResp<BaseData2<List<Car>, Page>> baseResp) {
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();

                        // The response's meta data updates the paging state, which the next
                        // canLoadMore and nextPage calls rely on.
                        page.update(baseResp.getContent().getMeta());

                        List<Car> data = baseResp.getContent().getData();
                        // The isRefresh value captured when the request was made decides how the
                        // new data is applied to the existing items.
                        adapter.updateItems(data, isRefresh);

                        if (adapter.getItemCount() > 0) {
                            binding.statusLayout.showContent();
                        } else {
                            // An empty result replaces the list area with an icon and a message.
                            binding.statusLayout.showWithIcon(0, "暂无绑定车辆~");
                        }

                        // The response may arrive after the fragment has left its activity, so the
                        // activity is checked first. The activity is then sent the car now at the
                        // selected index, or null.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).showCar(adapter.getSelectedCar());
                        }
                    }
                });
    }
}
