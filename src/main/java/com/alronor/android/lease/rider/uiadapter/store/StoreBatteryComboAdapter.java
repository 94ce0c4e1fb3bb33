/*
 * Lists a store's battery combos, one row per BatteryCombo. Each row shows an image, the brand and
 * model name, a quantity, label chips, the total price and an optional description.
 * onBindViewHolder fills every view from the item on each bind. addLabel builds the chips in code
 * and adds them to the holder's FlexboxLayout, and because holders are recycled, that container is
 * emptied before new chips are added.
 */
package com.alronor.android.lease.rider.uiadapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.BatteryCombo;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class StoreBatteryComboAdapter extends BaseRecyclerAdapter<BatteryCombo, StoreBatteryComboAdapter.ViewHolder> {

    public StoreBatteryComboAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_detail_item_battery_combo, parent, false);
        return new StoreBatteryComboAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BatteryCombo item = items.get(position);
        GlideApp.with(context)
                .load(item.getImageUrl())
                .placeholder(R.drawable.battery_combo_ic_placeholder)
                .into(holder.ivComboImage);
        holder.tvComboName.setText(String.format("%s %s", item.getBrandName(), item.getModelName()));
        // The quantity is the constant 1 and is not read from the item, so every row shows x1.
        holder.tvComboNumber.setText(String.format(Locale.getDefault(), "x%d", 1));
        holder.fblComboLabels.setVisibility(View.VISIBLE);
        // Clearing first stops a recycled row from keeping the previous combo's chips. Each bind
        // then adds exactly two chips: a fixed rental label, and the rent period formatted with %d
        // and a fixed suffix, so a period of 30 shows 30 followed by that suffix.
        holder.fblComboLabels.removeAllViews();
        addLabel(holder, "电池租赁");
        addLabel(holder, String.format(Locale.getDefault(),"%d天有效", item.getRentPeriod()));
        // formatDecimal turns the total into text drawn in the combo_price color. The currency
        // sign is passed with size 12, next to the two size-20 arguments.
        holder.tvComboTotalMoney.setText(
                SpannableUtils.createTwoSizeSpannable(
                        context,
                        DigitalUtils.formatDecimal(item.getTotalMoney()),
                        context.getResources().getColor(R.color.combo_price),
                        20,
                        20, "¥",12
                ));
        // An empty or null description hides the view so it takes no space. The other branch must
        // set VISIBLE again, because a recycled row may have been hidden by an earlier bind.
        if (StringUtils.isEmpty(item.getDesc())) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(StringUtils.defaultString(item.getDesc()));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_combo_image)
        public ImageView ivComboImage;
        @BindView(R.id.tv_combo_name)
        public TextView tvComboName;
        @BindView(R.id.tv_combo_number)
        public TextView tvComboNumber;
        @BindView(R.id.fbl_combo_labels)
        public FlexboxLayout fblComboLabels;
        @BindView(R.id.tv_combo_total_money)
        public TextView tvComboTotalMoney;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each chip is a new AppCompatTextView with 2dp of padding on every side, converted to pixels,
     * size 12 text and fixed background and text colors. It is added at wrap-content size so the
     * FlexboxLayout can wrap chips onto more lines, and it writes into holder.fblComboLabels, so
     * the holder must already be bound.
     */
    public final void addLabel(ViewHolder holder, String desc) {
        TextView textView = new AppCompatTextView(context);
        textView.setBackgroundColor(Color.parseColor("#E5EDFF"));
        int padding = DensityUtils.dp2px(2.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#1F4EB1"));
        textView.setTextSize(12);
        textView.setText(desc);
        holder.fblComboLabels.addView(textView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
}
