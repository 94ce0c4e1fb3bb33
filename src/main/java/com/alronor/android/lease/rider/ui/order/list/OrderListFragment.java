/*
 * Shows the rider's orders in a paged pull-to-refresh list and runs the actions each order card
 * offers. onFragmentInit builds the adapter, tints the header, wires listeners and shows the
 * loading state, and onLazyLoad then requests the first page. A refresh replaces the items and
 * then fetches one more order from a second endpoint, inserting it at the top before the status
 * layout is set, while load-more appends a page. Card events either open a routed screen or
 * confirm in a dialog, call the service, and update the affected row on success. Payment runs
 * through a bottom popup into PayActivity, whose result under request code 10002 starts a timeout
 * check and a reload.
 */
package com.alronor.android.lease.rider.ui.order.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.bean.PageReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelVehicleSaleOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetRenewOrderPayNumberReq;
import com.alronor.android.lease.rider.http.services.apicode.request.RenewOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetRenewOrderPayNumberResp;
import com.alronor.android.lease.rider.http.services.apicode.response.RenewOrderResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.Order;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.alronor.android.lease.rider.uiadapter.order.OrderListAdapter;
import com.alronor.android.lease.rider.util.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.StringUtils;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 订单列表
 */
public class OrderListFragment extends AppBaseFragment {

    /**
     * The three view fields are filled by OrderListFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind, so nothing may touch them after unbinding.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Paging state shared by every loadOrders call: it is switched between refresh and load-more
     * mode, asked for the next page number, and updated from each response's meta.
     */
    public Page page = new Page();

    /**
     * Created in initAdapter; initListeners and every response handler use it, so initAdapter has
     * to run before any of them.
     */
    public OrderListAdapter adapter;

    /**
     * Builds the fragment with an empty arguments Bundle; nothing is read back from it in this
     * class.
     */
    public static OrderListFragment newInstance() {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_fragment;
    }

    /**
     * initListeners registers on the adapter, so initAdapter must come first; the loading view
     * shown here stays until a load result calls showContent or showWithIcon.
     */
    @Override
    public void onFragmentInit(Bundle savedInstanceState) {
        initAdapter();
        initRefreshHeader();
        initListeners();
        statusLayout.showLoading();
    }

    /**
     * The first page is requested only when the fragment is lazily loaded, not during init, with
     * refresh true so the list starts from page one.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadOrders(true);
    }

    /**
     * Wraps the RecyclerView in a DelegateAdapter from AdapterUtils and adds a single
     * OrderListAdapter laid out linearly, with a 24 dp bottom margin converted to pixels for the
     * screen density.
     */
    public final void initAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, recyclerView);
        MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
        marginLayoutHelper.setMarginBottom(DensityUtils.dp2px(24));
        adapter = new OrderListAdapter(context, marginLayoutHelper);
        delegateAdapter.addAdapter(adapter);
    }

    public final void initListeners() {
        // Pull-down reloads from the first page with refresh true; pulling up requests the next
        // page with refresh false.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadOrders(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<Order>() {
            @Override
            public void onItemClick(View view, VBaseHolder vBaseHolder, Order order, int i) {
                // 整车销售订单详情
                if (order.isSaleOrderType()) {
                    openVehicleSaleDetail(order.getNumber());
                } else {
                    openOrderDetail(order.getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, VBaseHolder vBaseHolder, Order order, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Each card button maps to one flow below; position is passed on so success handlers can
        // redraw or remove just that row.
        adapter.setOnEventListener(new OrderListAdapter.OnEventListener() {
            @Override
            public void onBuyVehicle(Order order, int position) {
                // The order itself is not used here; the combo is fetched first and the buy screen
                // opens only if that call succeeds.
                checkComboThenBuy();
            }

            @Override
            public void onRenewRecords(Order order, int position) {
                openRenewRecordList(order.getId());
            }

            @Override
            public void onReturnVehicle(Order order, int position) {
                confirmReturnVehicle(order, position);
            }

            @Override
            public void onPayNow(Order order, int position) {
                showPaymentPopup(order.getBusinessSn());
            }

            @Override
            public void onCancelOrder(Order order, int position) {
                showCancelConfirmDialog(order.getType(), order.getBusinessSn(), position);
            }

            @Override
            public void onRenew(Order order, int position) {
                // The returning flag is passed on so showRenewDialog can refuse renewal while the
                // vehicle is being returned.
                showRenewDialog(order.isReturningVehicle(), order.getId());
            }
        });
    }

    /**
     * Tints the header only when one is set, casting it to ClassicsHeader: transparent background,
     * white accent.
     */
    public final void initRefreshHeader() {
        if (refreshLayout.getRefreshHeader() != null) {
            ((ClassicsHeader) refreshLayout.getRefreshHeader()).setPrimaryColorId(R.color.transparent);
            ((ClassicsHeader) refreshLayout.getRefreshHeader()).setAccentColorId(R.color.white);
        }
    }

    /**
     * Opens the order detail route, passing the order id under the service-contract extra key.
     */
    public final void openOrderDetail(String id) {
        ARouter.getInstance()
                .build("/ui/order/detail")
                .withString("EXTRA_SERVICE_CONTRACT_ID", id)
                .navigation(context);
    }

    /**
     * Vehicle-sale details are keyed by order number rather than id, which is why the item click
     * picks between this route and openOrderDetail.
     */
    public final void openVehicleSaleDetail(String orderNo) {
        ARouter.getInstance()
                .build("/ui/order/detailVehicleSale")
                .withString("EXTRA_ORDER_NO", orderNo)
                .navigation(context);
    }

    /**
     * The renewal record list takes the same id and extra key as the order detail screen.
     */
    public final void openRenewRecordList(String id) {
        ARouter.getInstance()
                .build("/ui/order/renewRecordList")
                .withString("EXTRA_SERVICE_CONTRACT_ID", id)
                .navigation(context);
    }

    public final void openVehicleBuy() {
        ARouter.getInstance()
                .build("/ui/combo/vehicleBuy")
                .navigation(context);
    }

    /**
     * setRefresh runs first so canLoadMore and nextPage see the current mode; a refresh also
     * clears the footer's no-more-data flag so pulling up works again after an earlier last page.
     */
    public final void loadOrders(final boolean refresh) {
        page.setRefresh(refresh);
        if (refresh) {
            refreshLayout.setNoMoreData(false);
        }
        // When page reports nothing further to load, the footer is marked finished with no more
        // data and no request is sent.
        if (!page.canLoadMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        PageReq req = new PageReq();
        req.setPageNum(page.nextPage());
        // The request runs on the io scheduler and results arrive on the main thread;
        // doOnSubscribe hands the Disposable to addDisposable as soon as the call starts.
        apiCodeService.getOrderPage(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<Order>, Page>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData2<List<Order>, Page>> resp) {
                        // Both spinners are stopped whichever gesture started the load, so neither
                        // is left running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<Order> data = resp.getContent().getData();
                        // page.update takes the response meta so the next canLoadMore and nextPage
                        // calls follow the server's paging.
                        page.update(resp.getContent().getMeta());
                        // On refresh the items are replaced and the adapter is notified at once.
                        // loadLatestOrder notifies again, on both its success and its error, so
                        // the list redraws after the latest order is in place.
                        if (refresh) {
                            // A null data list leaves the adapter empty rather than failing on
                            // addAll.
                            adapter.getItems().clear();
                            if (data != null) {
                                adapter.getItems().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                            loadLatestOrder();
                        } else {
                            // Load-more hands the page to updateItems with refresh false and sets
                            // the status layout at once, since no extra fetch follows on this
                            // path.
                            adapter.updateItems(data, refresh);
                            updateStatusLayout();
                        }

                    }

                    // On failure both spinners stop and the status layout shows the error message
                    // with the empty-book icon; true is returned to ApiSubscriber from
                    // shouldSuppressError.
                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        statusLayout.showWithIcon(R.drawable.page_status_empty_book, e.getMessage());
                        return true;
                    }
                });
    }

    /**
     * Requests page 1 with page size 1 from getOrderListPage, a different endpoint from the paged
     * list, and inserts that one order at index 0. Example: a refresh that returned 10 orders plus
     * one order here leaves 11 items, the new one first; if this call returns no data or fails,
     * the list keeps its 10 and is still redrawn.
     */
    public final void loadLatestOrder() {
        PageReq req = new PageReq();
        req.setPageNum(1);
        req.setPageSize(1);
        apiCodeService.getOrderListPage(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<Order>, Page>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData2<List<Order>, Page>> resp) {
                        List<Order> data = resp.getContent().getData();
                        if (data != null && data.size() > 0) {
                            adapter.getItems().add(0, data.get(0));
                        }
                        adapter.notifyDataSetChanged();
                        updateStatusLayout();
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        adapter.notifyDataSetChanged();
                        updateStatusLayout();
                        return true;
                    }
                });
    }

    /**
     * Uses the adapter's item count: zero shows the empty-order message with the empty-book icon,
     * anything else shows the list; it is called after each change to the items.
     */
    public final void updateStatusLayout() {
        if (adapter.getItemCount() == 0) {
            statusLayout.showWithIcon(R.drawable.page_status_empty_book, getString(R.string.empty_page_order_list));
        } else {
            statusLayout.showContent();
        }
    }

    /**
     * 查询套餐后打开购车页面
     */
    public final void checkComboThenBuy() {
        // The Combo in the response is not read; only a successful reply opens the buy route.
        apiCodeService.getCombo(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Combo>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<Combo>> baseDataBaseResp) {
                        openVehicleBuy();
                    }

                    // Action calls in this class return true from isRetryable, while the two list
                    // loads do not override it.
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 确认或取消还车
     */
    public final void confirmReturnVehicle(final Order order, final int position) {
        // Branches on the order's current state: while a return is in progress the dialog offers
        // to cancel it, otherwise it asks to confirm a return; either request is sent only from
        // the positive button.
        if (order.isReturningVehicle()) {
            new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.tips, null)
                    .message(null, "确认取消还车？", null)
                    .positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog materialDialog) {
                            cancelReturnVehicle(order, position);
                            return null;
                        }
                    })
                    .negativeButton(R.string.cancel, null, null)
                    .show();
        } else {
            new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(null, "确认还车")
                    .message(R.string.tips_return_vehicle_message, null, null)
                    .positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog materialDialog) {
                            requestReturnVehicle(order, position);
                            return null;
                        }
                    }).negativeButton(R.string.cancel, null, null)
                    .show();
        }
    }

    /**
     * 申请还车
     */
    public final void requestReturnVehicle(Order order, final int position) {
        // On success the order object is set to return status 5 and only its row is redrawn, so
        // the list is not reloaded.
        apiCodeService.runOrderAction(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        ToastUtils.show("申请还车成功");
                        order.setReturnVehicleStatus(5);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 取消还车
     */
    public final void cancelReturnVehicle(final Order order, final int position) {
        // Mirrors requestReturnVehicle: on success the order's return status goes back to 0 and
        // only that row is redrawn.
        apiCodeService.runRentServerTask(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        ToastUtils.show("取消还车成功");
                        order.setReturnVehicleStatus(0);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * Type 2 goes to the vehicle-sale cancel call; every other type goes to cancelOrder with the
     * type sent along. Both remove the row at the position captured when the dialog opened.
     */
    public final void showCancelConfirmDialog(final int type, final String businessSn, final int position) {
        new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(R.string.tips, null)
                .message(null, "确认取消订单？", null)
                .positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog materialDialog) {
                        if (type == 2) {
                            cancelVehicleSaleOrder(businessSn, position);
                        } else {
                            cancelOrder(businessSn, type, position);
                        }
                        return null;
                    }
                })
                .negativeButton(R.string.cancel, null, null)
                .show();
    }

    /**
     * 取消整车销售订单
     */
    public final void cancelVehicleSaleOrder(String businessSn, final int position) {
        // On success the row is removed locally and the status layout updated, then
        // loadOrders(true) reloads from page one and replaces the whole list.
        CancelVehicleSaleOrderReq req = new CancelVehicleSaleOrderReq();
        req.setBusinessSn(businessSn);
        apiCodeService.cancelVehicleSaleOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        adapter.removeItem(position);
                        adapter.notifyItemRemoved(position);
                        updateStatusLayout();
                        loadOrders(true);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * Unlike cancelVehicleSaleOrder, success only removes the row locally; the list is not
     * reloaded until the next refresh.
     */
    public final void cancelOrder(String businessSn, int type, final int position) {
        CancelOrderReq req = new CancelOrderReq();
        req.setBusinessSn(businessSn);
        req.setType(type);
        apiCodeService.cancelOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        adapter.removeItem(position);
                        adapter.notifyItemRemoved(position);
                        updateStatusLayout();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 显示支付弹窗
     *
     * @param businessSn 订单编号
     */
    public final void showPaymentPopup(final String businessSn) {
        // Opens pay_dialog_payments as a bottom-anchored popup; the alipay item starts payment
        // with payWay 1 and the wechat item with payWay 2, both for the same businessSn.
        QuickPopupBuilder quickPopupBuilder = QuickPopupBuilder.with(context);
        quickPopupBuilder.contentView(R.layout.pay_dialog_payments);
        QuickPopupConfig quickPopupConfig = new QuickPopupConfig();
        quickPopupConfig.gravity(Gravity.BOTTOM);
        // 设置 View 监听, 处理微信支付, 支付宝
        quickPopupConfig.withClick(R.id.item_alipay, view -> startPayActivity(businessSn, 1), true);

        quickPopupConfig.withClick(R.id.item_wechat, view -> startPayActivity(businessSn, 2), true);
        quickPopupBuilder.config(quickPopupConfig);
        quickPopupBuilder.show();
    }

    /**
     * 打开支付页面
     *
     * @param businessSn 业务订单号
     * @param payWay     支付方式
     */
    public final void startPayActivity(String businessSn, int payWay) {
        // 10002 is the request code that onActivityResult checks before reading the payment
        // result.
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("EXTRA_BUSINESS_SN", businessSn);
        intent.putExtra("EXTRA_PAYMENT", payWay);
        startActivityForResult(intent, 10002);
    }

    /**
     * 检测支付订单是否超时
     */
    public final void checkPayOrderTimeout(String businessSn) {
        // Shows the refund-in-progress message only when the server returns true; a false reply
        // shows nothing.
        CheckPayOrderTimeoutReq req = new CheckPayOrderTimeoutReq();
        req.setBusinessSn(businessSn);
        apiCodeService.checkPayOrderTimeout(req).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Boolean>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<Boolean>> baseResp) {
                        if (baseResp.getContent().getData()) {
                            DialogUtil.showMessageDialogRes(activity, R.string.tips, R.string.order_pay_time_out_refunding);
                        }
                    }
                });
    }

    /**
     * 显示续租提示弹窗
     *
     * @param isReturning 是否退租中
     * @param orderId     订单ID
     */
    public final void showRenewDialog(boolean isReturning, final String orderId) {
        // While a return is in progress only an informational message appears and no request is
        // made.
        if (isReturning) {
            DialogUtil.showMessageDialogRes(context, R.string.tips, R.string.order_tips_is_returning_vehicle_can_not_renew);
        } else {
            new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.tips, null)
                    .message(R.string.order_detail_dialog_is_confirm_renew, null, null)
                    .positiveButton(R.string.ok, null, new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog materialDialog) {
                            requestRenewPayNumber(orderId);
                            return null;
                        }
                    })
                    .negativeButton(R.string.cancel, null, null)
                    .show();
        }
    }

    /**
     * 请求获取续租订单支付流水号
     *
     * @param serviceContractId 订单id
     */
    public final void requestRenewPayNumber(String serviceContractId) {
        // First step of renewal: a non-empty businessSn from the server goes straight to the
        // payment popup; StringUtils.isEmpty treats both null and "" as none, and then a renewal
        // order is created instead.
        GetRenewOrderPayNumberReq req = new GetRenewOrderPayNumberReq();
        req.setServiceContractId(serviceContractId);
        apiCodeService.getRenewOrderPayNumber(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<GetRenewOrderPayNumberResp>>(context) {
                    @Override
                    public void onNext(BaseResp<GetRenewOrderPayNumberResp> baseResp) {
                        String businessSn = baseResp.getContent().getBusinessSn();
                        if (StringUtils.isEmpty(businessSn)) {
                            requestRenewOrder(serviceContractId);
                        } else {
                            showPaymentPopup(businessSn);
                        }
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 请求续租订单
     *
     * @param serviceContractId 订单id
     */
    public final void requestRenewOrder(String serviceContractId) {
        // Creates the renewal order and opens the payment popup with its businessSn, completing
        // the chain showRenewDialog, requestRenewPayNumber, requestRenewOrder, showPaymentPopup.
        RenewOrderReq req = new RenewOrderReq();
        req.setServiceContractId(serviceContractId);
        apiCodeService.renewOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<RenewOrderResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<RenewOrderResp>> baseResp) {
                        String businessSn = baseResp.getContent().getData().getBusinessSn();
                        showPaymentPopup(businessSn);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for request 10002 that come back RESULT_OK with data.
        if (requestCode == 10002
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // A missing pay result code defaults to 1, so only an explicit 0 runs the timeout
            // check and reloads the list from page one.
            int payResultCode = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
            String businessSn = data.getStringExtra("RESULT_EXTRA_BUSINESS_SN");
            if (payResultCode == 0) {
                checkPayOrderTimeout(businessSn);
                loadOrders(true);
            }
        }
    }
}
