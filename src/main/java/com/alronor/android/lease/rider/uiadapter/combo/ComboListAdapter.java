/*
 * Lists combos that can be bought, each row showing an image, name, labels, content rows, total
 * price and description. Tapping a row stores its position as selectedPosition, refreshes every
 * row and reports the combo. The buy button reports its row's position and combo. The label and
 * content containers are emptied and rebuilt on every bind, because holders are recycled.
 */
package com.alronor.android.lease.rider.uiadapter.combo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.ComboService;
import com.alronor.android.lease.rider.model.Helmet;
import com.alronor.android.lease.rider.model.Vehicle;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Locale;

/**
 * 套餐列表适配器
 *
 */
public class ComboListAdapter extends BaseRecyclerVAdapter<Combo, ComboListAdapter.ViewHolder> {
    /**
     * When this is null, selection and buy taps still update state but notify no one.
     */
    public OnEventListener eventListener;
    /**
     * -1 means nothing is selected yet. Only row taps change it, and onBindViewHolder does not
     * read it.
     */
    public int selectedPosition = -1;

    public ComboListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.combo_buy_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        // 设置点击事件监听
        root.setOnClickListener(v->{
            // A negative adapter position means the holder is no longer tied to an item, so the
            // tap is ignored.
            if (viewHolder.getAdapterPosition() < 0) return;
            selectedPosition = viewHolder.getAdapterPosition();
            Combo combo = getItem(selectedPosition);
            // All rows are rebound before the listener is told of the selection.
            notifyDataSetChanged();
            if (eventListener != null) {
                eventListener.onItemSelected(selectedPosition, combo);
            }
        });
        viewHolder.btnBuy.setOnClickListener(v->{
            int position = viewHolder.getAdapterPosition();
            if (position < 0) return;
            Combo combo = getItem(position);
            if (eventListener != null) {
                eventListener.onBuyClick(position, combo);
            }
        });
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Combo combo = items.get(position);
        GlideApp.with(context).load(combo.getImageUrl())
                .placeholder(R.drawable.combo_ic_placeholder_image)
                .into(holder.ivComboImage);
        holder.tvComboName.setText(combo.getName());
        // 显示标签
        holder.fblComboLabels.removeAllViews();
        if (combo.getServices() != null) {
            for (ComboService comboService : combo.getServices()) {
                addLabel(holder, comboService.getName());
            }
        }
        // The validity label is always added last, after any service labels. A rentPeriod of 30
        // gives "30天有效".
        addLabel(holder, String.format(Locale.getDefault(), "%d天有效", combo.getRentPeriod()));
        // 套餐内容列表
        holder.llComboContents.removeAllViews();
        if (combo.getVehicles() != null) {
            for (Vehicle vehicle : combo.getVehicles()) {
                // The right column shows the count, so a num of 2 gives "x2".
                addContentRow(holder, String.format("%s %s", vehicle.getVehicleName(), vehicle.getBrand()),
                        String.format(Locale.getDefault(), "x%d", vehicle.getNum()));
            }
        }
        if (combo.getBatteries() != null) {
            for (Battery battery : combo.getBatteries()) {
                addContentRow(holder, String.format("%s %s", battery.getNorminalVoltage(), battery.getName()),
                        String.format(Locale.getDefault(), "x%d", battery.getNum()));
            }
        }
        if (combo.getHelmets() != null) {
            for (Helmet helmet : combo.getHelmets()) {
                addContentRow(holder, String.format("%s", helmet.getName()),
                        String.format(Locale.getDefault(), "x%d", helmet.getNum()));
            }
        }
        // The amount is formatted by DigitalUtils and prefixed with "¥". The ¥ uses size 14, while
        // the amount uses size 20.
        holder.tvComboTotalPrice.setText(SpannableUtils.createTwoSizeSpannable(context,
                DigitalUtils.formatDecimal(combo.getTotalMoney()),
                context.getResources().getColor(R.color.combo_price), 20, 20, "¥", 14));
        holder.tvComboDesc.setText(combo.getDesc());
    }

    /**
     * 添加套餐标签
     */
    public final void addLabel(ViewHolder holder, String label) {
        // A new view is created for each label on each bind, with 2 dp padding on all sides.
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setBackgroundColor(Color.parseColor("#E5EDFF"));
        int padding = DensityUtils.dp2px(2f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#1f4eb1"));
        textView.setTextSize(12f);
        textView.setText(label);
        holder.fblComboLabels.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 添加套餐内容行
     */
    public final void addContentRow(ViewHolder holder, String leftText, String rightText) {
        LRTextView textView = new LRTextView(context);
        textView.setLeftText(leftText, Color.parseColor("#757575"), 13, 0.85f, true);
        textView.setRightText(rightText, Color.parseColor("#999999"), 13, 0.2f, true);
        // Each content row spans the container's full width and is as tall as its text.
        holder.llComboContents.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置事件监听
     */
    public void setEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * This is an inner holder whose fields are filled by ButterKnife.bind in its constructor.
     */
    public class ViewHolder extends VBaseHolder {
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

        @BindView(R.id.btn_buy)
        public Button btnBuy;

        @BindView(R.id.combo_buy_include_content)
        public LinearLayout comboBuyIncludeContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 事件监听接口
     */
    public interface OnEventListener {
        void onItemSelected(int position, Combo combo);

        /**
         * The position is the adapter position at the moment the buy button was tapped.
         */
        void onBuyClick(int position, Combo combo);
    }
}
