/*
 * Shows battery lease orders in a RecyclerView list, one card per order, and turns taps on the
 * card's action buttons into calls on a registered OnEventListener. onCreateViewHolder inflates
 * the item layout, whose ViewHolder fills its fields through ButterKnife and attaches a badge to
 * the renew button, and then wires the click handlers once per holder. onBindViewHolder redraws a
 * recycled holder for the order at a position, choosing the status colour, date text and visible
 * buttons from the order's status code, remaining days and renew counts. The click handlers repeat
 * the same status tests as binding, so the action a button triggers matches the text it was given.
 */
package com.alronor.android.lease.rider.uiadapter.battery;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.common.Constants;
import com.alronor.android.lease.rider.model.BatteryOrder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Locale;

import q.rorbin.badgeview.QBadgeView;

public class BatteryOrderListAdapter extends BaseRecyclerVAdapter<BatteryOrder, BatteryOrderListAdapter.ViewHolder> {

    /**
     * Callbacks for the card buttons. Each receives the order and its adapter position at the
     * moment of the tap.
     */
    public interface OnEventListener {
        void onPayNow(BatteryOrder item, int position);
        void onReturnBattery(BatteryOrder item, int position);
        void onCancelReturn(BatteryOrder item, int position);
        void onRenew(BatteryOrder item, int position);
        void onViewRenewRecords(BatteryOrder item, int position);
        void onCancelOrder(BatteryOrder item, int position);
    }

    /**
     * Checked for null on every tap, so taps made before a listener is set do nothing.
     */
    public OnEventListener eventListener;

    public BatteryOrderListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.battery_order_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Handlers are attached once per holder and read the position at click time, because a
        // recycled holder shows different orders over time. A position below zero means the holder
        // is no longer bound to an item, so the tap is dropped.
        viewHolder.tvCancelOrder.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos < 0) return;
            BatteryOrder order = getItem(pos);
            if (eventListener != null) {
                eventListener.onCancelOrder(order, pos);
            }
        });
        viewHolder.tvPayNow.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos < 0) return;
            BatteryOrder order = getItem(pos);
            if (eventListener != null) {
                eventListener.onPayNow(order, pos);
            }
        });
        // One button serves two actions: status 2 or 3 reports a return, and status 4 a cancelled
        // return. Any other status calls nothing, which matches onBindViewHolder hiding the button
        // for those statuses.
        viewHolder.tvReturnBattery.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos < 0) return;
            BatteryOrder order = getItem(pos);
            if (order.getStatus() == 2 ||
                    order.getStatus() == 3) {
                if (eventListener != null) {
                    eventListener.onReturnBattery(order, pos);
                }
            } else if (order.getStatus() == 4) {
                if (eventListener != null) {
                    eventListener.onCancelReturn(order, pos);
                }
            }
        });
        // Uses the same condition as the renew branch in onBindViewHolder. For example, a status 3
        // order with 5 remaining days, not sold out and with waitRenewNum 0 calls onRenew; with
        // waitRenewNum 2 the same order opens the records instead. An order that fails the
        // condition but has renewRecordNum above zero also opens the records.
        viewHolder.tvRenew.setOnClickListener(v -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos < 0) return;
            BatteryOrder order = getItem(pos);
            if ((order.getStatus() == 2 ||
                    order.getStatus() == 3)
                    && (!order.isComboSoldOut() && order.getRemainingDays() <= 7)) {
                if (order.getWaitRenewNum() == 0) { // 未申请或者已经处理
                    if (eventListener != null) {
                        eventListener.onRenew(order, pos);
                    }
                } else {
                    if (eventListener != null) {
                        eventListener.onViewRenewRecords(order, pos);
                    }
                }
            } else if (order.getRenewRecordNum() > 0) {
                if (eventListener != null) {
                    eventListener.onViewRenewRecords(order, pos);
                }
            }
        });

        // Runs after the button handlers are attached and passes the parent, holder and view type
        // on to the base adapter.
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BatteryOrderListAdapter.ViewHolder holder, int position) {
        // Every branch below sets the state of each conditional view explicitly, because the
        // holder may still carry the previous order's visibility, colours and text.
        BatteryOrder item = getItem(position);
        holder.tvOrderName.setText(item.getStoreName());
        // Status 1 gets one text colour, statuses 2 to 4 a second, and any other value a third.
        if (item.getStatus() == 1) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_yellow));
        } else if (item.getStatus() == 2 ||
                item.getStatus() == 3 ||
                item.getStatus() == 4) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_blue));
        } else {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_grey));
        }
        holder.tvOrderStatus.setText(Constants.BatteryOrderStatus.getStatusText(item.getStatus()));

        GlideApp.with(context)
                .load("null")
                .placeholder(R.drawable.battery_combo_ic_placeholder).into(holder.ivComboImage);

        holder.tvComboName.setText(String.format("%s %s", item.getBrandName(), item.getModelName()));

        // Rows and labels are added as new child views, so both containers are emptied first.
        // Without this, each rebind would append to what the recycled holder already showed.
        holder.llComboContents.removeAllViews();
        // Adds one row with an empty left side and the product count on the right; for example, 2
        // becomes x2.
        addComboContent(holder, "", String.format(Locale.getDefault(), "x%d", item.getProductNum()));

        holder.fblComboLabels.setVisibility(View.VISIBLE);
        holder.fblComboLabels.removeAllViews();
        // Adds two labels: a fixed lease label and the rent period, where 30 gives 30天有效.
        addComboLabel(holder, "电池租赁");
        addComboLabel(holder, String.format(Locale.getDefault(), "%d天有效", item.getRentPeriod()));

        holder.tvComboDateInfo.setVisibility(View.VISIBLE);
        // Stays empty for statuses outside 2 to 4, so those cards show an empty date line while
        // the view is still visible.
        SpannableStringBuilder comboDate = new SpannableStringBuilder();
        if (item.getStatus() == 2
                || item.getStatus() == 3
                || item.getStatus() == 4) {
            // The end time is passed to DateUtils as seconds, with a year-to-minute pattern.
            String date = DateUtils.formatSeconds(item.getEndTime(), "yyyy.MM.dd HH:mm");
            comboDate.append(String.format("到期时间：%s", date));
            int remainingDays = item.getRemainingDays();
            // Negative remaining days are shown as their absolute value with the overdue wording,
            // so -3 gives 逾期3天. Values from 0 to 7 use one colour and values above 7 another; the
            // abs call only changes the negative case.
            if (remainingDays < 0) {
                comboDate
                        .append(SpannableUtils.createColoredSpannable(
                                context,
                                String.format(Locale.getDefault(), " 逾期%d天", Math.abs(remainingDays)),
                                Color.parseColor("#FF4545"),
                                12));
            } else if (remainingDays <= 7) {
                comboDate
                        .append(SpannableUtils.createColoredSpannable(
                                context,
                                String.format(Locale.getDefault(), " 还剩%d天", Math.abs(remainingDays)),
                                Color.parseColor("#FF7D00"),
                                12));
            } else {
                comboDate.append(SpannableUtils.createColoredSpannable(
                        context,
                        String.format(Locale.getDefault(), " 还剩%d天", Math.abs(remainingDays)),
                        Color.parseColor("#6797FA"),
                        12));
            }
        }
        holder.tvComboDateInfo.setText(comboDate);

        // The amount is formatted by DigitalUtils, then passed with size 20 alongside the ¥ sign
        // at size 12.
        String totalMoney = DigitalUtils.formatDecimal(item.getTotalMoney());
        holder.tvComboTotalPrice
                .setText(SpannableUtils.createTwoSizeSpannable(context,
                        totalMoney,
                        context.getResources().getColor(R.color.combo_price),
                        20, 20,
                        "¥", 12));

        if (item.getStatus() == 1) {
            holder.tvCancelOrder.setVisibility(View.VISIBLE);
            holder.tvPayNow.setVisibility(View.VISIBLE);
        } else {
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayNow.setVisibility(View.GONE);
        }
        if (item.getStatus() == 2 ||
                item.getStatus() == 3) {
            holder.tvReturnBattery.setVisibility(View.VISIBLE);
            holder.tvReturnBattery.setBackgroundResource(R.drawable.btn_app_white_grey_r2);
            holder.tvReturnBattery.setTextColor(context.getResources().getColorStateList(R.color.txt_app_grey4disable));
            holder.tvReturnBattery.setText("我要还电池");
        } else if (item.getStatus() == 4) {
            holder.tvReturnBattery.setVisibility(View.VISIBLE);
            holder.tvReturnBattery.setBackgroundResource(R.drawable.btn_app_white_blue4disable_r2);
            holder.tvReturnBattery.setTextColor(context.getResources().getColorStateList(R.color.txt_app_blue4disable));
            holder.tvReturnBattery.setText("取消还电池");
        } else {
            holder.tvReturnBattery.setVisibility(View.GONE);
        }

        // Visibility is toggled on the renew button's container view rather than on the button
        // itself, so the container appears and disappears as a whole.
        if ((item.getStatus() == 2 ||
                item.getStatus() == 3)
                && (!item.isComboSoldOut() && item.getRemainingDays() <= 7)) {
            ((ViewGroup) holder.tvRenew.getParent()).setVisibility(View.VISIBLE);

            holder.tvRenew.setBackgroundResource(R.drawable.btn_app_white_blue4disable_r2);
            holder.tvRenew.setTextColor(context.getResources().getColorStateList(R.color.txt_app_blue4disable));
            holder.tvRenew.setText("我要续费");
        } else if (item.getRenewRecordNum() > 0) {
            ((ViewGroup) holder.tvRenew.getParent()).setVisibility(View.VISIBLE);

            holder.tvRenew.setBackgroundResource(R.drawable.btn_app_white_grey_r2);
            holder.tvRenew.setTextColor(context.getResources().getColorStateList(R.color.txt_app_grey4disable));
            holder.tvRenew.setText("续费记录");
        } else {
            ((ViewGroup) holder.tvRenew.getParent()).setVisibility(View.GONE);
        }
        // Updated on every bind, so a recycled holder never keeps another order's pending renew
        // count.
        holder.badgeView.setBadgeNumber(item.getWaitRenewNum());

        // Counts the direct children of the actions bar that are visible after the steps above,
        // and hides the whole bar when none is. For example, if the bar's children are these
        // buttons and the renew container, a status 5 order with no renew records leaves them all
        // gone, giving 0.
        int count = 0;
        for (int i = 0; i < holder.batteryOrderListIncludeActions.getChildCount(); i++) {
            View child = holder.batteryOrderListIncludeActions.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        if (count > 0) {
            holder.batteryOrderListIncludeActions.setVisibility(View.VISIBLE);
        } else {
            holder.batteryOrderListIncludeActions.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one row to the combo contents list: an LRTextView whose left and right texts each get
     * their own colour, size 13 and fraction, added at full row width.
     */
    public final void addComboContent(ViewHolder holder, String leftText, String rightText) {
        LRTextView textView = new LRTextView(context);
        textView.setLeftText(leftText, Color.parseColor("#757575"), 13, 0.85f, true);
        textView.setRightText(
                rightText,
                Color.parseColor("#999999"), 13, 0.2f, true);
        holder.llComboContents.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds one tag view in code, with 2 dp padding converted to pixels by DensityUtils, and
     * appends it to the label container.
     */
    public final void addComboLabel(ViewHolder holder, String labelText) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setBackgroundColor(Color.parseColor("#E5EDFF"));
        int padding = DensityUtils.dp2px(2.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#1F4EB1"));
        textView.setTextSize(12.0f);
        textView.setText(labelText);
        holder.fblComboLabels.addView(textView, FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces any previous listener; passing null makes taps do nothing.
     */
    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * An inner class, so the constructor can use the adapter's context for the badge.
     */
    public class ViewHolder extends VBaseHolder {

        @BindView(R.id.tv_order_name)
        public TextView tvOrderName;
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.iv_combo_image)
        public ImageView ivComboImage;
        @BindView(R.id.tv_combo_name)
        public TextView tvComboName;
        @BindView(R.id.ll_combo_contents)
        public LinearLayout llComboContents;
        @BindView(R.id.fbl_combo_labels)
        public FlexboxLayout fblComboLabels;
        @BindView(R.id.tv_combo_total_price)
        public TextView tvComboTotalPrice;
        @BindView(R.id.tv_combo_date_info)
        public TextView tvComboDateInfo;
        @BindView(R.id.battery_order_list_include_combo)
        public LinearLayout batteryOrderListIncludeCombo;
        @BindView(R.id.tv_cancel_order)
        public TextView tvCancelOrder;
        @BindView(R.id.tv_pay_now)
        public TextView tvPayNow;
        @BindView(R.id.tv_return_battery)
        public TextView tvReturnBattery;
        @BindView(R.id.tv_renew)
        public TextView tvRenew;
        @BindView(R.id.battery_order_list_include_actions)
        public FlexboxLayout batteryOrderListIncludeActions;

        public QBadgeView badgeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the badge setup, because tvRenew and the other fields stay null
            // until ButterKnife fills them. onCreateViewHolder also relies on these fields being
            // set when it attaches click handlers.
            ButterKnife.bind(this, itemView);

            // Each holder gets its own badge, anchored to the top end corner of its renew button.
            // Its number is set in onBindViewHolder.
            badgeView = new QBadgeView(BatteryOrderListAdapter.this.context);
            badgeView.setBadgeTextSize(8f, true)
                    .setBadgeBackgroundColor(0xffff0000)
                    .setBadgeGravity(Gravity.TOP | Gravity.END)
                    .setBadgePadding(3f, true)
                    .setGravityOffset(-1f, true)
                    .setShowShadow(false)
                    .bindTarget(tvRenew);
        }
    }
}
