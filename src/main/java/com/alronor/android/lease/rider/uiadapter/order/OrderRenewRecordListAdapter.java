/*
 * Fills the rows of a renewal-record list. onCreateViewHolder inflates the row layout and wraps it
 * in a ViewHolder, whose constructor binds the row's views through ButterKnife before the base
 * class setListeners gets it. onBindViewHolder then takes the record at the row's position from
 * the base adapter's data. It writes the status colour and text, the renewal number, the amount
 * with a currency sign, and the pay and end times into those bound views.
 */
package com.alronor.android.lease.rider.uiadapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.OrderRenewRecord;

public class OrderRenewRecordListAdapter extends BaseRecyclerVAdapter<OrderRenewRecord, OrderRenewRecordListAdapter.ViewHolder> {

    public OrderRenewRecordListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the parent's layout params apply to the row without
        // attaching it, since the list attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.order_renew_record_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    /**
     * The lint check for concatenated setText strings is switched off here because the labels are
     * built in code.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final OrderRenewRecord item = getItem(position);
        // Only the text colour changes with status: 1 gives the unpaid colour, 2 the paid colour,
        // and any other value, such as 0 or 3, falls through to the finished colour.
        if (item.getStatus() == 1) {
            //待支付
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_un_pay));
        } else if (item.getStatus() == 2) {
            //已支付
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_paid));
        } else {
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_finish));
        }
        viewHolder.tvOrderStatus.setText(item.getStatusStr());
        // %s prints a null business number as the text "null" instead of throwing.
        viewHolder.tvOrderNo.setText(String.format("续费单号：%s", item.getBusinessSn()));
        // The amount is formatted to a string first. That string, the "¥" sign, the text colour
        // and the sizes 15, 15 and 13 are then handed to the spannable helper for the price view.
        String price = DigitalUtils.formatDecimal(item.getAmount());
        viewHolder.tvOrderPayMoney.setText((SpannableUtils.createTwoSizeSpannable(context, price, Color.parseColor("#333333"), 15, 15, "¥", 13)));

        // Both times use the pattern yyyy.MM.dd HH:mm, and the "\n" keeps the end time on a second
        // line of the same view.
        SpannableStringBuilder ssbDate = new SpannableStringBuilder();
        ssbDate.append("续费时间：").append(DateUtils.formatSeconds(item.getPayTime(), "yyyy.MM.dd HH:mm"));
        ssbDate.append("\n到期时间：").append(DateUtils.formatSeconds(item.getEndTime(), "yyyy.MM.dd HH:mm"));
        viewHolder.tvDateInfo.setText(ssbDate);
    }

    /**
     * Fields are set by ButterKnife.bind in the constructor, so they are filled before any
     * onBindViewHolder reads them.
     */
    public class ViewHolder extends VBaseHolder {
        @BindView(R.id.tv_order_no)
        public AppCompatTextView tvOrderNo;
        @BindView(R.id.line_h1)
        public View lineH1;
        @BindView(R.id.zfje)
        public AppCompatTextView zfje;
        @BindView(R.id.tv_order_pay_money)
        public AppCompatTextView tvOrderPayMoney;
        @BindView(R.id.tv_date_info)
        public AppCompatTextView tvDateInfo;
        @BindView(R.id.tv_order_status)
        public AppCompatTextView tvOrderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
