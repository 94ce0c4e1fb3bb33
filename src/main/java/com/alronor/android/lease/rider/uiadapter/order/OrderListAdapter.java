/*
 * Fills one card of a RecyclerView list per Order and turns taps on the card's action buttons into
 * calls on a single OnEventListener. onCreateViewHolder inflates the card and attaches the click
 * handlers once per holder. onBindViewHolder fills the shared parts (image, content rows, labels,
 * description, expiry line), then hands off to bindSaleOrder or bindRentOrder. Those set the
 * header, status, price and every action button's visibility for that kind of order. Because
 * holders are reused, each bind resets every view it touches, and the action bar is hidden last if
 * none of its children ended up visible.
 */
package com.alronor.android.lease.rider.uiadapter.order;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.ComboService;
import com.alronor.android.lease.rider.model.Helmet;
import com.alronor.android.lease.rider.model.Order;
import com.alronor.android.lease.rider.model.Vehicle;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Items come from the base adapter's getItem; the LayoutHelper goes straight to the base
 * constructor.
 */
public class OrderListAdapter extends BaseRecyclerVAdapter<Order, OrderListAdapter.ViewHolder> {
    /**
     * Read at tap time, so a listener set or replaced after holders exist still receives taps.
     * While it is null, taps are ignored.
     */
    public OnEventListener onEventListener;

    public OrderListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /**
     * Each handler looks up the position when tapped rather than capturing it here, so a holder
     * reused for another row reports the order it shows now. getAdapterPosition returns -1
     * (NO_POSITION) while the holder is not tied to a current item, and the < 0 checks turn that
     * into a silent no-op.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.tvBuyVehicle.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) return;
            Order order = getItem(adapterPosition);
            if (onEventListener != null) {
                onEventListener.onBuyVehicle(order, adapterPosition);
            }
        });
        holder.tvCancelOrder.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) return;
            Order order = getItem(adapterPosition);
            if (onEventListener != null) {
                onEventListener.onCancelOrder(order, adapterPosition);
            }
        });
        holder.tvPayNow.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) return;
            Order order = getItem(adapterPosition);
            if (onEventListener != null) {
                onEventListener.onPayNow(order, adapterPosition);
            }
        });
        holder.tvReturnVehicle.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) return;
            Order order = getItem(adapterPosition);
            if (onEventListener != null) {
                onEventListener.onReturnVehicle(order, adapterPosition);
            }
        });
        holder.tvRenew.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) return;
            Order order = getItem(adapterPosition);
            if (onEventListener != null) {
                onEventListener.onRenew(order, adapterPosition);
            }
        });
        holder.tvRenewRecords.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) return;
            Order order = getItem(adapterPosition);
            if (onEventListener != null) {
                onEventListener.onRenewRecords(order, adapterPosition);
            }
        });
        setListeners(parent, holder, viewType);

        return holder;
    }

    /**
     * Content rows and labels are appended to their containers, so both are emptied first;
     * otherwise a recycled holder would keep the previous order's rows. The sale/rent branch must
     * run before the action count at the end, since that branch decides each button's visibility.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order order = getItem(position);

        //套餐图片
        GlideApp.with(context)
                .load(order.getComboImageUrl())
                .placeholder(R.drawable.combo_ic_placeholder_image)
                .into(holder.ivComboImage);

        //套餐内容
        holder.llComboContents.removeAllViews();
        // Rows come in a fixed order: vehicles, then batteries, then helmets. A null list just
        // adds nothing. For a vehicle named "A" of brand "B" with num 2, the row reads "A B" on
        // the left and "x2" on the right.
        if (order.getVehicles() != null) {
            for (Vehicle vehicle : order.getVehicles()) {
                String leftStr = String.format("%s %s", vehicle.getVehicleName(), vehicle.getBrand());
                String rightStr = String.format(Locale.getDefault(), "x%d", vehicle.getNum());
                addContentRow(holder, leftStr, rightStr);
            }
        }
        if (order.getBatteries() != null) {
            for (Battery battery : order.getBatteries()) {
                String leftStr = String.format("%s %s", battery.getNorminalVoltage(), battery.getName());
                String rightStr = String.format(Locale.getDefault(), "x%d", battery.getNum());
                addContentRow(holder, leftStr, rightStr);
            }
        }
        if (order.getHelmets() != null) {
            for (Helmet helmet : order.getHelmets()) {
                String leftStr = String.format("%s", helmet.getName());
                String rightStr = String.format(Locale.getDefault(), "x%d", helmet.getNum());
                addContentRow(holder, leftStr, rightStr);
            }
        }

        //套餐标签
        holder.fblComboLabels.removeAllViews();
        if (order.getServices() != null) {
            for (ComboService service : order.getServices()) {
                addComboLabel(holder, service.getName());
            }
        }
        // The rent-period label is added for every order, even one with no services, and always
        // comes after the service labels. A period of 30 gives "30天有效".
        addComboLabel(holder, String.format(Locale.getDefault(), "%d天有效", order.getComboRentPeriod()));

        //套餐简述、到期时间
        holder.tvComboDesc.setText(order.getComboDesc());
        // Hidden for a null or empty description so it takes no space. The text is still set,
        // which clears the old value on reuse.
        holder.tvComboDesc.setVisibility(StringUtils.isEmpty(order.getComboDesc()) ? View.GONE : View.VISIBLE);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Only status 2 builds an expiry line. Otherwise sb stays empty, and setText below clears
        // any line left from a previous bind.
        if (order.getStatus() == 2) {
            sb.append(String.format("到期时间：%s", DateUtils.formatSeconds(order.getEndTime(), "yyyy.MM.dd HH:mm")));
            int remainingDays = order.getRemainingDays();
            // Negative remaining days are shown by magnitude with the other wording: -3 gives "
            // 逾期3天", while 5 gives " 还剩5天". More than 7 days picks the first color; 7 or fewer,
            // including negatives, picks the second.
            sb.append(SpannableUtils.createColoredSpannable(context, String.format(Locale.getDefault(), remainingDays < 0 ? " 逾期%d天" : " 还剩%d天", Math.abs(remainingDays)),
                    Color.parseColor(remainingDays > 7 ? "#4581FF" : "#FF4545"), 12));
        }
        holder.tvComboDateInfo.setText(sb);

        //其他信息
        if (order.isSaleOrderType()) {
            bindSaleOrder(holder, order);
        } else {
            bindRentOrder(holder, order);
        }

        // Counts the action bar's visible children after the branch has set them. With none
        // visible, the whole bar becomes GONE, so an empty strip is not left in the card.
        int count = 0;
        for (int i = 0; i < holder.fblActions.getChildCount(); i++) {
            if (holder.fblActions.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        if (count > 0) {
            holder.fblActions.setVisibility(View.VISIBLE);
        } else {
            holder.fblActions.setVisibility(View.GONE);
        }
    }

    /**
     * Sale-order layout. Status 1 takes the un_pay color; every other status, 2 included, takes
     * the finish color. The combo name comes from the first vehicle only and is empty when there
     * are none. The price comes from the vehicle's actual price. Labels and the expiry line are
     * hidden even though onBindViewHolder built them.
     */
    public final void bindSaleOrder(ViewHolder holder, Order order) {
        //订单号
        holder.tvOrderNo.setText(String.format("订单号：%s", order.getNumber()));
        // Set VISIBLE here and GONE in bindRentOrder, so reuse never carries the wrong label.
        holder.ivLabelSaleVehicle.setVisibility(View.VISIBLE);

        //状态
        if (order.getStatus() == 1) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_un_pay));
        } else if (order.getStatus() == 2) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_finish));
        } else {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_finish));
        }
        // Status text comes from Constants.SaleOrderStatus, not the table bindRentOrder uses.
        holder.tvOrderStatus.setText(Constants.SaleOrderStatus.getStatusText(order.getStatus()));

        //套餐
        String leftStr = "";
        if (order.getVehicles() != null && order.getVehicles().size() > 0) {
            leftStr = String.format("%s %s", order.getVehicles().get(0).getVehicleName(), order.getVehicles().get(0).getBrand());
        }
        holder.tvComboName.setText(leftStr);
        holder.fblComboLabels.setVisibility(View.GONE);  //标签
        holder.tvComboDateInfo.setVisibility(View.GONE);  //到期时间

        //金额
        String priceStr = DigitalUtils.formatDecimal(order.getVehicleActualPrice());
        holder.tvComboTotalPrice.setText(SpannableUtils.createTwoSizeSpannable(context, priceStr, context.getResources().getColor(R.color.combo_price), 20, 20, "¥", 12));

        //操作
        holder.tvBuyVehicle.setVisibility(View.GONE);
        // Cancel and pay appear together, only for status 1 with a non-empty businessSn; a
        // status-1 order with a null or empty businessSn shows neither. Every other button is set
        // GONE explicitly, since this holder may last have shown a rent order.
        if (order.getStatus() == 1 && StringUtils.isNotEmpty(order.getBusinessSn())) {
            holder.tvCancelOrder.setVisibility(View.VISIBLE);  //取消订单
            holder.tvPayNow.setVisibility(View.VISIBLE);  //立即支付
        } else {
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayNow.setVisibility(View.GONE);
        }
        holder.tvRenewRecords.setVisibility(View.GONE);  //续租记录
        holder.tvReturnVehicle.setVisibility(View.GONE);  //还车
        holder.tvRenew.setVisibility(View.GONE);  //续租
    }

    /**
     * Rent-order layout. The header shows the store name instead of an order number, and statuses
     * 1, 2 and others each get their own color. Labels and the expiry line are made visible again,
     * since a sale order may have hidden them on this holder.
     */
    public final void bindRentOrder(ViewHolder holder, Order order) {
        //门店
        holder.tvOrderNo.setText(order.getStoreName());
        holder.ivLabelSaleVehicle.setVisibility(View.GONE);

        //状态
        if (order.getStatus() == 1) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_un_pay));
        } else if (order.getStatus() == 2) {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_paid));
        } else {
            holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.order_status_finish));
        }
        // Status text comes from Constants.OrderStatus.
        holder.tvOrderStatus.setText(Constants.OrderStatus.getStatusText(order.getStatus()));

        //套餐
        holder.tvComboName.setText(order.getComboName());
        holder.fblComboLabels.setVisibility(View.VISIBLE);  //标签
        holder.tvComboDateInfo.setVisibility(View.VISIBLE);  //到期时间

        //金额
        String priceStr = DigitalUtils.formatDecimal(order.getTotalMoney());
        holder.tvComboTotalPrice.setText(SpannableUtils.createTwoSizeSpannable(context, priceStr, context.getResources().getColor(R.color.combo_price), 20, 20, "¥", 12));

        //操作
        if (order.getStatus() == 2 && order.isVehicleSaleAvailable()) {
            holder.tvBuyVehicle.setVisibility(View.VISIBLE);
        } else {
            holder.tvBuyVehicle.setVisibility(View.GONE);
        }
        // Enabled is set whether or not the button is shown. It is enabled only when no return is
        // in progress and vehicleSaleStatus is 1.
        holder.tvBuyVehicle.setEnabled(!order.isReturningVehicle() && order.getVehicleSaleStatus() == 1);
        if (order.getStatus() == 1 && StringUtils.isNotEmpty(order.getBusinessSn())) {
            holder.tvCancelOrder.setVisibility(View.VISIBLE);  //取消订单
            holder.tvPayNow.setVisibility(View.VISIBLE);  //立即支付
        } else {
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayNow.setVisibility(View.GONE);
        }
        // Shown only when the order has been renewed at least once.
        holder.tvRenewRecords.setVisibility(order.getRenewNum() > 0 ? View.VISIBLE : View.GONE);  //续租记录
        if (order.getStatus() == 2) {
            holder.tvReturnVehicle.setVisibility(View.VISIBLE);  //还车
            // One button covers both starting and cancelling a return, with its text chosen by
            // isReturningVehicle. A tap always reaches onReturnVehicle, so the listener must check
            // the order's state itself. It is enabled only while vehicleSaleStatus is 1.
            holder.tvReturnVehicle.setText(order.isReturningVehicle() ? "取消还车" : "我要还车");
            holder.tvReturnVehicle.setEnabled(order.getVehicleSaleStatus() == 1);
        } else {
            holder.tvReturnVehicle.setVisibility(View.GONE);
        }
        // Renew appears at status 2 when 7 or fewer days remain, negatives included: 7 or -2 shows
        // it, while 8 hides it. A sold-out combo hides it regardless.
        if (order.getStatus() == 2 && order.getRemainingDays() <= 7 && !order.isComboSoldOut()) {
            holder.tvRenew.setVisibility(View.VISIBLE);  //续租
        } else {
            holder.tvRenew.setVisibility(View.GONE);
        }
        // Same enabling rule as the buy button, applied even while the button is hidden.
        holder.tvRenew.setEnabled(!order.isReturningVehicle() && order.getVehicleSaleStatus() == 1);
    }

    /**
     * Builds one label chip per call, with 2dp padding on every side and 12sp text, sized to its
     * text so the flexbox can wrap chips across lines.
     */
    public final void addComboLabel(ViewHolder holder, String labelText) {
        TextView textView = new AppCompatTextView(context);
        textView.setBackgroundColor(Color.parseColor("#E5EDFF"));
        int pad = DensityUtils.dp2px(2.0F);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(Color.parseColor("#1F4EB1"));
        textView.setTextSize(12);

        textView.setText(labelText);
        holder.fblComboLabels.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds one full-width row pairing the item text with its count, each side in its own color.
     */
    public final void addContentRow(ViewHolder holder, String leftText, String rightText) {
        LRTextView lrTextView = new LRTextView(context);
        lrTextView.setLeftText(leftText, Color.parseColor("#757575"), 13, 0.85f, true);
        lrTextView.setRightText(rightText, Color.parseColor("#999999"), 13, 0.20f, true);
        holder.llComboContents.addView(lrTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each field's ID must exist in the order_list_item layout. ButterKnife.bind fills the fields
     * in the constructor, so a missing required view throws at holder creation, not at bind time.
     */
    public class ViewHolder extends VBaseHolder {
        @BindView(R.id.tv_order_no)
        public TextView tvOrderNo;
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.line_h1)
        public View lineH1;
        @BindView(R.id.iv_combo_image)
        public ImageView ivComboImage;
        @BindView(R.id.tv_combo_name)
        public TextView tvComboName;
        @BindView(R.id.ll_combo_contents)
        public LinearLayout llComboContents;
        @BindView(R.id.fbl_combo_labels)
        public FlexboxLayout fblComboLabels;
        @BindView(R.id.tv_combo_desc)
        public TextView tvComboDesc;
        @BindView(R.id.tv_combo_total_price)
        public TextView tvComboTotalPrice;
        @BindView(R.id.tv_combo_date_info)
        public TextView tvComboDateInfo;
        @BindView(R.id.order_list_include_combo)
        public LinearLayout orderListIncludeCombo;
        @BindView(R.id.line_h2)
        public View lineH2;
        @BindView(R.id.tv_buy_vehicle)
        public TextView tvBuyVehicle;
        @BindView(R.id.tv_cancel_order)
        public TextView tvCancelOrder;
        @BindView(R.id.tv_pay_now)
        public TextView tvPayNow;
        @BindView(R.id.tv_renew_records)
        public TextView tvRenewRecords;
        @BindView(R.id.tv_return_vehicle)
        public TextView tvReturnVehicle;
        @BindView(R.id.tv_renew)
        public TextView tvRenew;
        @BindView(R.id.fbl_actions)
        public FlexboxLayout fblActions;
        @BindView(R.id.cl_content)
        public ConstraintLayout clContent;
        @BindView(R.id.iv_label_sale_vehicle)
        public ImageView ivLabelSaleVehicle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback gets the tapped order and its adapter position as read at tap time, which the
     * handlers only pass on when it is not negative.
     */
    public interface OnEventListener {
        void onBuyVehicle(Order order, int position);

        void onCancelOrder(Order order, int position);

        void onPayNow(Order order, int position);

        void onReturnVehicle(Order order, int position);

        void onRenew(Order order, int position);

        void onRenewRecords(Order order, int position);
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null makes all action taps
     * do nothing.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
