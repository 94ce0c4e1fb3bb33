/*
 * Renders a list of OrderCharging records as rows in a vlayout page, and passes the LayoutHelper
 * through to the base adapter. onCreateViewHolder inflates a row, binds its views through
 * ButterKnife in the ViewHolder constructor, and hands the holder to the base class's
 * setListeners. onBindViewHolder then writes the serial, formatted amount, store name, cabinet
 * number and creation time into that row's views by position.
 */
package com.alronor.android.lease.rider.uiadapter.battery;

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
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.OrderCharging;

public class BatteryCabinetRecordAdapter extends BaseRecyclerVAdapter<OrderCharging, BatteryCabinetRecordAdapter.ViewHolder> {

    public BatteryCabinetRecordAdapter(Context mContext, LayoutHelper layoutHelper) {
        super(mContext, layoutHelper);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // items and context are inherited from BaseRecyclerVAdapter, and position must fall within
        // items.
        OrderCharging orderCharging = items.get(position);

        // Puts a fixed label before the charging serial. A null serial is printed as the text
        // "null", because that is how String.format renders it.
        holder.tvOrderNumber.setText(String.format("换电单号：%s", orderCharging.getChargingSn()));
        // The amount is formatted by DigitalUtils.formatDecimal. SpannableUtils then builds a
        // styled string from it, a fixed color, sizes and a "¥" symbol, and that string becomes
        // the right-hand text of the total money row.
        String moneyText = DigitalUtils.formatDecimal(orderCharging.getAmount());
        SpannableStringBuilder spannableStringBuilder = SpannableUtils.createTwoSizeSpannable(context,
                moneyText, Color.parseColor("#FFB800"), 22, 22, "¥", 14);
        holder.lrtvTotalMoney.setRightText(spannableStringBuilder);
        holder.lrtvStoreName.setRightText(orderCharging.getStoreName());
        holder.lrtvCabinetNumber.setRightText(orderCharging.getCabinetNo());
        // The creation time is shown with the full year-to-seconds pattern given here.
        String changeTime = DateUtils.formatSeconds(orderCharging.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        holder.lrtvChangeTime.setRightText(changeTime);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.battery_cabinet_record_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Every new holder goes through the base adapter's setListeners, with the parent and
        // viewType, before it is returned.
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    public class ViewHolder extends VBaseHolder {

        @BindView(R.id.tv_order_number)
        public AppCompatTextView tvOrderNumber;
        @BindView(R.id.line_h1)
        public View lineH1;
        @BindView(R.id.lrtv_total_money)
        public LRTextView lrtvTotalMoney;
        @BindView(R.id.lrtv_store_name)
        public LRTextView lrtvStoreName;
        @BindView(R.id.lrtv_cabinet_number)
        public LRTextView lrtvCabinetNumber;
        @BindView(R.id.lrtv_change_time)
        public LRTextView lrtvChangeTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
