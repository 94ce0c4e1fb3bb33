/*
 * Shows repair orders in a list and lets the user cancel repairs that are still open.
 * onCreateViewHolder inflates the row and binds its views through the ViewHolder constructor.
 * onBindViewHolder sets the status label's background and text, the vehicle number, the report
 * info and the repair number. It then rebuilds the row's action buttons with addActionButton. A
 * cancel click reaches the outside only through the OnEventListener stored by setOnEventListener,
 * and is dropped while none is set.
 */
package com.alronor.android.lease.rider.uiadapter.repair;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.view.LRTextView;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.OrderRepair;

import java.util.Locale;

public class RepairListAdapter extends BaseRecyclerVAdapter<OrderRepair, RepairListAdapter.ViewHolder> {

    /**
     * Stays null until setOnEventListener is called, and button clicks check for null before
     * calling it.
     */
    public OnEventListener onEventListener;

    public RepairListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.repair_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final OrderRepair item = getItem(position);
        // Status picks the label background: 1 is red, 2 and 3 are blue, 4 is yellow, and 5 or any
        // other value is light blue.
        if (item.getStatus() == 1) {
            viewHolder.tvOrderStatus.setBackgroundResource(R.drawable.bg_label_status_right_red);
        } else if (item.getStatus() == 2) {
            viewHolder.tvOrderStatus.setBackgroundResource(R.drawable.bg_label_status_right_blue);
        } else if (item.getStatus() == 3) {
            viewHolder.tvOrderStatus.setBackgroundResource(R.drawable.bg_label_status_right_blue);
        } else if (item.getStatus() == 4) {
            viewHolder.tvOrderStatus.setBackgroundResource(R.drawable.bg_label_status_right_yellow);
        } else if (item.getStatus() == 5) {
            viewHolder.tvOrderStatus.setBackgroundResource(R.drawable.bg_label_status_right_blue_light);
        } else {
            viewHolder.tvOrderStatus.setBackgroundResource(R.drawable.bg_label_status_right_blue_light);
        }
        viewHolder.tvOrderStatus.setText(item.getStatusStr());

        viewHolder.lrtvNumber.setRightText(item.getVehicleNumber());
        viewHolder.lrtvReportInfo.setRightText(item.getReportInfo());
        // The repair number is formatted with the device's default locale.
        viewHolder.tvExtContent.setText(String.format(Locale.getDefault(), "维修单单号：%s", item.getNumber()));

        // Rows are reused, so buttons added for an earlier item must be removed first; otherwise a
        // reused row would keep or pile up cancel buttons.
        viewHolder.llActionGroup.removeAllViews();
        // Only status 1 or 2 gets a cancel button. The click passes the item and position captured
        // when this row was bound.
        if (item.getStatus() == 1 || item.getStatus() == 2) {
            //维修单—取消维修
            addActionButton(viewHolder.llActionGroup, "取消维修", context.getResources().getColor(R.color.textColorSecondary),
                    R.drawable.shape_white_txtsecondary_round, v -> {
                if (onEventListener != null) {
                    onEventListener.onRepairAction(item, position);
                }
            });
        }
    }

    /**
     * Builds one text-view button and appends it to parent at wrap-content size. It uses 14sp
     * text, a 10dp left and right padding and a 6dp top and bottom padding, converted to pixels
     * for the current screen. Each call adds one more button after any already present.
     */
    public final void addActionButton(ViewGroup parent, String text, int textColor, int bgRes, View.OnClickListener listener) {
        int paddingLR = DensityUtils.dp2px(context, 10f);
        int paddingTB = DensityUtils.dp2px(context, 6f);
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(bgRes);
        textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(listener);
        parent.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * The constructor binds every annotated field through ButterKnife, so onBindViewHolder can use
     * them on any holder made by onCreateViewHolder.
     */
    public class ViewHolder extends VBaseHolder {
        @BindView(R.id.lrtv_number)
        public LRTextView lrtvNumber;
        @BindView(R.id.lrtv_report_info)
        public LRTextView lrtvReportInfo;
        @BindView(R.id.line_h1)
        public View lineH1;
        @BindView(R.id.tv_ext_content)
        public AppCompatTextView tvExtContent;
        @BindView(R.id.ll_action_group)
        public LinearLayoutCompat llActionGroup;
        @BindView(R.id.tv_order_status)
        public AppCompatTextView tvOrderStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the repair item and row position when its cancel button is clicked.
     */
    public interface OnEventListener {
        void onRepairAction(OrderRepair item, int position);
    }

    /**
     * Replaces any earlier listener. Passing null makes later cancel clicks do nothing.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
