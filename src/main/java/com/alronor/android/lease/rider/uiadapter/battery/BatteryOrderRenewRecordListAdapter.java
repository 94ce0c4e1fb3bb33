/*
 * Shows battery renewal records, removes unpaid ones whose payment time has run out, and passes
 * cancel and pay taps to a listener. Records come in through updateItems, which computes each
 * remaining time and drops pending records that have already expired. The constructor starts a
 * one-second RxJava timer that advances every record's countdown on the main thread. On a tick
 * that finds expired pending records, they are removed and the whole list is refreshed; otherwise
 * only the pay button text of visible rows is rewritten. stopCountdown ends the timer, which
 * otherwise keeps the adapter and RecyclerView referenced through its lambda.
 */
package com.alronor.android.lease.rider.uiadapter.battery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.BatteryOrderRenewRecord;
import com.alronor.android.lease.rider.util.StringUtil;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 电池续费记录列表适配器
 *
 */
public class BatteryOrderRenewRecordListAdapter extends BaseRecyclerVAdapter<BatteryOrderRenewRecord, BatteryOrderRenewRecordListAdapter.ViewHolder> {
    /**
     * This holds the running timer subscription, or null when no timer is running.
     */
    public Disposable countdownDisposable;
    /**
     * This may be null, and taps on cancel or pay then do nothing.
     */
    public OnEventListener eventListener;

    public BatteryOrderRenewRecordListAdapter(Context context, LayoutHelper layoutHelper, RecyclerView recyclerView) {
        super(context, layoutHelper);
        // The timer starts before any items arrive, which is why each tick checks items for null.
        // The RecyclerView's layout manager must implement LayoutManagerHelper, or the casts on
        // each tick throw ClassCastException.
        startCountdown(recyclerView);
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("CheckResult")
    public void startCountdown(RecyclerView recyclerView) {
        // With an initial delay of 0, the first tick fires at once and later ticks follow each
        // second. The disposable is captured in doOnSubscribe rather than taken from subscribe's
        // return value.
        Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Disposing any earlier subscription means repeated calls to startCountdown
                    // leave only one timer running.
                    if (countdownDisposable != null) countdownDisposable.dispose();
                    countdownDisposable = disposable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (items == null) {
                        return;
                    }
                    // Expired records are gathered first and removed after the loop, so items is
                    // not changed while the for-each loop walks it.
                    List<BatteryOrderRenewRecord> endList = new ArrayList<>();
                    for (BatteryOrderRenewRecord item : items) {
                        // Every record's countdown is advanced, not only pending ones, before its
                        // status and remaining time are checked.
                        item.payCountdown();
                        // 状态 1（待支付）且支付时间已用完
                        if (item.getStatus() == 1 &&
                                item.getPayRemainingTime() <= 0) {
                            endList.add(item);
                        }
                    }
                    if (endList.size() > 0) {
                        for (BatteryOrderRenewRecord item : endList) {
                            items.remove(item);
                        }
                        // The removed positions are not tracked, so all rows are rebound instead
                        // of notifying single removals.
                        notifyDataSetChanged();
                    } else {
                        // On an empty list the layout manager can report -1 for both positions.
                        // The lookup below then finds no holder and nothing is written.
                        int firstVisibleItemPosition = ((LayoutManagerHelper) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = ((LayoutManagerHelper) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                            // A null holder means no holder is attached at that position. That row
                            // is skipped and gets its text from onBindViewHolder when it is bound.
                            ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null) {
                                BatteryOrderRenewRecord item = getItem(i);
                                // Negative remaining times are clamped to 0 before formatting. The
                                // text is written whatever the record's status, but non-pending
                                // rows keep tvPayNow GONE from binding.
                                viewHolder.tvPayNow.setText(String.format("%s支付", StringUtil.formatDuration(Math.max(0, item.getPayRemainingTime()))));
                            }
                        }
                    }
                });
    }

    /**
     * 结束倒计时
     */
    public void stopCountdown() {
        // Later calls find null and do nothing, and startCountdown may be called again afterwards.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.battery_order_renew_record_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Listeners are attached once per holder. The position is read at tap time, so it follows
        // moves, and NO_POSITION taps are ignored.
        viewHolder.tvCancelOrder.setOnClickListener((v)->{
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            BatteryOrderRenewRecord item = getItem(position);
            if (eventListener != null) {
                eventListener.onCancelClick(item, position);
            }
        });
        viewHolder.tvPayNow.setOnClickListener((v)->{
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            BatteryOrderRenewRecord item = getItem(position);
            if (eventListener != null) {
                eventListener.onPayClick(item, position);
            }
        });
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void updateItems(List<BatteryOrderRenewRecord> items, boolean isClear) {
        // The caller's list is not modified, but each of its records gets its remaining time
        // computed. For example, a status 1 record with 0 seconds left is dropped, while a status
        // 2 record with 0 seconds left is kept.
        List<BatteryOrderRenewRecord> realItems = new ArrayList<>();
        for (BatteryOrderRenewRecord item : items) {
            // 计算支付剩余时间
            item.calculatePayRemainingTime();
            if (item.getStatus() == 1 && item.getPayRemainingTime() <= 0) {
                continue;
            }
            realItems.add(item);
        }
        super.updateItems(realItems, isClear);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        BatteryOrderRenewRecord item = getItem(position);
        // 状态 1：待支付，状态 2：已续费
        if(item.getStatus() == 1) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_yellow));
        } else {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_grey));
        }
        holder.tvOrderStatus.setText(item.getStatusStr());
        holder.tvOrderPayMoney.setText(SpannableUtils.createTwoSizeSpannable(context,
                DigitalUtils.formatDecimal(item.getAmount()), Color.parseColor("#333333"),
                15, 15, "¥", 13));
        SpannableStringBuilder dateStringBuilder = new SpannableStringBuilder();
        // For a status other than 1 or 2 the date text stays empty.
        if(item.getStatus() == 1){
            dateStringBuilder.append("创建时间：").append(DateUtils.formatSeconds(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        }
        if(item.getStatus() == 2){
            dateStringBuilder.append("续费时间：").append(DateUtils.formatSeconds(item.getPayTime(), "yyyy.MM.dd HH:mm"));
            dateStringBuilder.append("\n到期时间：").append(DateUtils.formatSeconds(item.getEndTime(), "yyyy.MM.dd HH:mm"));
        }
        holder.tvDateInfo.setText(dateStringBuilder);
        // Holders are recycled, so both branches set all three visibilities. GONE hides the views
        // without leaving their space.
        if(item.getStatus() == 1){
            holder.lineH2.setVisibility(View.VISIBLE);
            holder.tvCancelOrder.setVisibility(View.VISIBLE);
            holder.tvPayNow.setVisibility(View.VISIBLE);
            long second = item.getPayRemainingTime();
            // This sets the first countdown text at bind time, and each timer tick rewrites it
            // after that.
            holder.tvPayNow.setText(String.format("%s支付", StringUtil.formatDuration(Math.max(0, second))));
        } else {
            holder.lineH2.setVisibility(View.GONE);
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayNow.setVisibility(View.GONE);
        }
    }

    /**
     * 设置事件监听
     */
    public void setEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * As an inner class, the holder keeps a reference to its adapter. ButterKnife.bind fills the
     * annotated fields from itemView.
     */
    public class ViewHolder extends VBaseHolder {
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;

        @BindView(R.id.line_h1)
        public View lineH1;

        @BindView(R.id.zfje)
        public TextView zfje;

        @BindView(R.id.tv_order_pay_money)
        public TextView tvOrderPayMoney;

        @BindView(R.id.tv_date_info)
        public TextView tvDateInfo;

        @BindView(R.id.line_h2)
        public View lineH2;

        @BindView(R.id.tv_cancel_order)
        public TextView tvCancelOrder;

        @BindView(R.id.tv_pay_now)
        public TextView tvPayNow;

        @BindView(R.id.fbl_actions)
        public FlexboxLayout fblActions;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 事件监听接口
     */
    public interface OnEventListener {
        /**
         * The position is the adapter position read when the tap happened.
         */
        void onPayClick(BatteryOrderRenewRecord record, int position);

        void onCancelClick(BatteryOrderRenewRecord record, int position);
    }
}
