/*
 * Lists violations of one status, chosen by the position argument, in a list with pull-to-refresh
 * and load-more. The first load starts from onLazyLoad. loadData builds a paged request from the
 * shared Page object and runs it on an IO thread. Back on the main thread, it updates the Page,
 * the adapter, the empty or content status, and the host activity's tab count. An error stops the
 * refresh indicators and shows its message in the status layout. Tapping an item opens the
 * violation detail route with the item's id.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.http.services.apicode.request.GetViolationListReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Violation;
import com.alronor.android.lease.rider.uiadapter.user.MyViolationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Description: 违章
 */
public class MyViolationFragment extends AppBaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    /**
     * 0 selects pending violations and any other value selects processed ones; the value comes
     * from the EXTRA_POSITION argument.
     */
    public int position;

    /**
     * Paging state shared across requests: loadData reads it to build each request, and onNext
     * updates it from the response meta.
     */
    public Page page = new Page();
    public MyViolationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.user_my_violation_fragment;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        readArguments();
        initAdapter();
        // initListeners uses adapter, so initAdapter has to run first.
        initListeners();
        // The loading view stays until the first response or error replaces it.
        statusLayout.showLoading();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Data is fetched only when onLazyLoad fires, and this first load is always a refresh.
        loadData(true);
    }

    public final void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
        }
    }

    public final void loadData(boolean refresh) {
        page.setRefresh(refresh);
        if (refresh) {
            // Clears the no-more-data state left by an earlier load-more, so the list can page
            // again after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        // When Page reports nothing more to load, no request is sent and the footer shows the end
        // of the list.
        if (!page.canLoadMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        //请求参数
        GetViolationListReq req = new GetViolationListReq();
        // Position 0 requests status 0, and positions 1 and up all request status 1.
        req.setStatus(position ==0?0:1);
        req.setPageSize(page.getPageSize());
        // The page number comes from page.nextPage(), called after setRefresh above has set the
        // mode.
        req.setPageNum(page.nextPage());
        //请求
        apiCodeService.getViolationList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<Violation>, Page>>>(context) {
                    @Override
                    public void onNext(final BaseResp<BaseData2<List<Violation>, Page>> resp) {
                        // Both indicators are finished because this same callback serves both
                        // refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // Page meta is applied before the items so that later canLoadMore and
                        // getTotalCount calls see this response.
                        page.update(resp.getContent().getMeta());
                        List<Violation> datas = resp.getContent().getData();
                        // refresh is passed along so the adapter gets the same flag that started
                        // this request.
                        adapter.updateItems(datas, refresh);

                        // Runs after the adapter update so that an empty first page shows the
                        // empty-state icon.
                        updateStatus();

                        // The response can arrive after the fragment has left its activity, and
                        // then the tab count is skipped. The cast expects MyViolationActivity as
                        // the host.
                        if (getActivity() != null) {
                            if (position==0) {
                                ((MyViolationActivity) getActivity()).setPendingCount(page.getTotalCount());
                            } else {
                                ((MyViolationActivity) getActivity()).setProcessedCount(page.getTotalCount());
                            }
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Both indicators are stopped first, then the exception message is shown
                        // in place of the list.
                        statusLayout.showWithIcon(R.drawable.page_status_error, e.getMessage());
                        return true;
                    }
                });
    }

    public final void initAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, recyclerView);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // 12 dp is converted to pixels for the screen density and used for the top padding, the
        // bottom padding and the gap between items.
        int spacing = DensityUtils.dp2px(12.0F);
        helper.setPaddingTop(spacing);
        helper.setPaddingBottom(spacing);
        helper.setDividerHeight(spacing);
        adapter = new MyViolationAdapter(context, helper);
        delegateAdapter.addAdapter(adapter);
    }

    public final void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<Violation>() {
            @Override
            public void onItemClick(View view, VBaseHolder holder, Violation item, int position) {
                // The item id is a long; navigateToDetail turns it into a string.
                navigateToDetail(item.getId());
            }

            @Override
            public boolean onItemLongClick(View view, VBaseHolder holder, Violation item, int position) {
                return false;
            }
        });
    }

    //更新状态页面显示
    public final void updateStatus() {
        // The item count after updateItems decides between empty and content, so a load-more that
        // returns nothing keeps showing the earlier items.
        if (adapter.getItemCount() == 0) {
            statusLayout.showWithIcon(R.drawable.page_status_empty_book, "当前暂无违章");
        } else {
            statusLayout.showContent();
        }
    }

    //跳转到详情页面
    public final void navigateToDetail(long id) {
        // Opens the detail route with the id passed as a string extra named id.
        ARouter.getInstance().build("/ui/user/violationDetail")
                .withString("id", String.valueOf(id))
                .navigation(context);
    }

    public static MyViolationFragment newInstance(int position) {
        Bundle args = new Bundle();
        // Kept in the arguments so readArguments can read it back, including when the system
        // recreates the fragment.
        args.putInt("EXTRA_POSITION", position);
        MyViolationFragment fragment = new MyViolationFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
