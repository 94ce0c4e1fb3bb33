/*
 * Shows the paged list of renewal records for one service contract, whose id is read from the
 * launching intent. initView sets up the adapter and the pull-to-refresh listener, shows the
 * loading state and requests the first page. Every later refresh or load-more also goes through
 * loadPage and shares the same page cursor. Each response updates that cursor, then replaces or
 * appends the adapter items. It then switches the status layout between empty and content and
 * writes the returned size into the tips line. Failures stop both refresh animations and show the
 * error message in the status layout.
 */
package com.alronor.android.lease.rider.ui.order.renewrecord;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.services.apicode.request.GetOrderRenewListReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetOrderRenewListResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.OrderRenewRecord;
import com.alronor.android.lease.rider.uiadapter.order.OrderRenewRecordListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

@Route(path = "/ui/order/renewRecordList", name = "续费记录")
public class OrderRenewRecordListActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.tv_tips)
    public AppCompatTextView tvTips;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Shared pagination cursor for refresh and load-more: loadPage sets its refresh mode, asks it
     * for the next page number and feeds it each response's meta.
     */
    public Page page = new Page();
    public OrderRenewRecordListAdapter adapter;

    /**
     * Null when the intent has no such extra; the value is then passed unchanged into every
     * request.
     */
    public String serviceContractId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The contract id must be read before the first loadPage, which copies it into the
        // request.
        readServiceContractId();
        initAdapter();
        bindRefreshListener();

        // The loading state is shown only for the first fetch; each later result replaces it with
        // content, empty or error.
        statusLayout.showLoading();
        loadPage(true);
    }

    public final void readServiceContractId() {
        this.serviceContractId = getIntent().getStringExtra("EXTRA_SERVICE_CONTRACT_ID");
    }

    public final void initAdapter() {
        // createDelegateAdapter runs on every call, but the list adapter is created and added only
        // while none exists yet.
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, recyclerView);
        if (adapter == null) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // 10 dp of top and bottom padding, converted to pixels, around the whole list block.
            linearLayoutHelper.setPaddingTop(DensityUtils.dp2px(10.0F));
            linearLayoutHelper.setPaddingBottom(DensityUtils.dp2px(10.0F));

            adapter = new OrderRenewRecordListAdapter(context, linearLayoutHelper);

            delegateAdapter.addAdapter(adapter);
        }
    }

    public final void bindRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current items and asks for the following page.
                loadPage(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging so the new items replace the old ones.
                loadPage(true);
            }
        });
    }

    public final void loadPage(final boolean refresh) {
        // The mode is stored on page before canLoadMore and nextPage are called, so both see the
        // current mode.
        page.setRefresh(refresh);
        // A refresh clears any earlier no-more-data flag, so load-more is offered again after the
        // list is reloaded.
        if (refresh)
            refreshLayout.setNoMoreData(false);

        // When page reports nothing further, the footer switches to its no-more-data state and no
        // request is sent.
        if (!page.canLoadMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        GetOrderRenewListReq req = new GetOrderRenewListReq();
        req.setServiceContractId(serviceContractId);
        req.setPageNum(page.nextPage());

        // The call runs on the io scheduler and delivers on the main thread; the subscription goes
        // to addDisposable as soon as it starts.
        apiCodeService.getOrderRenewList(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<GetOrderRenewListResp>>(context) {
                    @Override
                    public void onNext(BaseResp<GetOrderRenewListResp> response) {
                        // Both finish calls are made whatever started the load, since either
                        // spinner may be running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        page.update(response.getContent().getMeta());

                        List<OrderRenewRecord> list = response.getContent().getData();
                        // refresh tells the adapter whether to replace its items with this page or
                        // add them after the existing ones.
                        adapter.updateItems(list, refresh);

                        // Emptiness is judged on the adapter's total after merging, so a blank
                        // load-more page does not hide items already shown.
                        if (adapter.getItemCount() == 0) {
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book, getString(R.string.empty_page_order_renew_record_list));
                        }
                        else
                            statusLayout.showContent();

                        // The response's size value, not the length of the returned list, is shown
                        // as the count.
                        showRenewCount(response.getContent().getSize());
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // The exception message is shown with the error icon, even when earlier
                        // pages had loaded.
                        statusLayout.showWithIcon(R.drawable.page_status_error, e.getMessage());
                        return true;
                    }
                });
    }

    public final void showRenewCount(int renewCount) {
        // Formats with the default locale, putting the count in place of %d.
        tvTips.setText(String.format(Locale.getDefault(), "您已累计按时续费%d次", renewCount));
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        // Only left_tv is bound to this handler, but the id is still checked before going back.
        if (view.getId() == R.id.left_tv) {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_renew_record_list_activity;
    }
}
