/*
 * Lists a store's vehicle combos, one row per Combo. Each row shows an image, the name, label
 * chips, a content row for each vehicle and battery, a price and a description. onBindViewHolder
 * rebuilds both dynamic containers on every bind: it empties the FlexboxLayout of chips and the
 * LinearLayoutCompat of rows, then refills them through addLabel and addContentRow. Clearing first
 * keeps a recycled row from showing the previous combo's entries.
 */
package com.alronor.android.lease.rider.uiadapter.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.ComboService;
import com.alronor.android.lease.rider.model.Vehicle;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Locale;

public class StoreVehicleComboAdapter extends BaseRecyclerAdapter<Combo, StoreVehicleComboAdapter.ViewHolder> {

    public StoreVehicleComboAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_detail_item_vehicle_combo, parent, false);
        return new StoreVehicleComboAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Combo item = items.get(position);
        GlideApp.with(context)
                .load(item.getImageUrl())
                .placeholder(R.drawable.combo_ic_placeholder_image)
                .into(holder.ivComboImage);

        holder.tvComboName.setText(item.getName());
        holder.fblComboLabels.removeAllViews();
        // A null services list adds no chips, but the rent-period chip is always added last, so
        // every combo has at least one chip. With services A and B and a period of 30, the chips
        // are A, B, then 30 with the fixed suffix.
        if (item.getServices() != null) {
            for (ComboService service : item.getServices()) {
                addLabel(holder, service.getName());
            }
        }
        addLabel(holder, String.format(Locale.getDefault(),"%d天有效", item.getRentPeriod()));
        holder.llComboContents.removeAllViews();

        // Each vehicle becomes one row, with its name then brand on the left and x plus its count
        // on the right, so a count of 2 shows x2. A null vehicle list adds nothing. Vehicles are
        // added first, so they always come before batteries.
        if (item.getVehicles() != null) {
            for (Vehicle vehicle : item.getVehicles()) {
                addContentRow(holder, String.format("%s %s", vehicle.getVehicleName(), vehicle.getBrand()), String.format(Locale.getDefault(),"x%d", vehicle.getNum()));
            }
        }
        if (item.getBatteries() != null) {
            for (Battery battery : item.getBatteries()) {
                // Battery rows put the nominal voltage before the name, using the getter as it is
                // named, with the count on the right.
                addContentRow(holder, String.format("%s %s", battery.getNorminalVoltage(), battery.getName()), String.format(Locale.getDefault(),"x%d", battery.getNum()));
            }
        }
        // The price comes from getComboMoney through formatDecimal, in the combo_price color. Here
        // the currency sign is passed with size 14, next to the two size-20 arguments.
        holder.tvComboTotalPrice.setText(
                SpannableUtils.createTwoSizeSpannable(
                        context,
                        DigitalUtils.formatDecimal(item.getComboMoney()),
                        context.getResources().getColor(R.color.combo_price),
                        20,
                        20, "¥",14
                ));

        // The description is set with no visibility change, so a null one leaves the view visible
        // with empty text.
        holder.tvComboDesc.setText(item.getDesc());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_combo_image)
        public AppCompatImageView ivComboImage;
        @BindView(R.id.tv_combo_name)
        public AppCompatTextView tvComboName;
        @BindView(R.id.fbl_combo_labels)
        public FlexboxLayout fblComboLabels;
        @BindView(R.id.ll_combo_contents)
        public LinearLayoutCompat llComboContents;
        @BindView(R.id.tv_combo_desc)
        public AppCompatTextView tvComboDesc;
        @BindView(R.id.tv_combo_total_price)
        public AppCompatTextView tvComboTotalPrice;
        @BindView(R.id.combo_buy_include_content)
        public LinearLayoutCompat comboBuyIncludeContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds one chip the same way as the battery adapter does: 2dp of padding converted to pixels
     * on every side, size 12 text and fixed colors. It is added at wrap-content size so the
     * FlexboxLayout wraps chips onto new lines.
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

    /**
     * Each content row is a new LRTextView added at full container width and content height. The
     * left and right texts each get a fixed color, size 13, a float (0.85 and 0.2) and a flag, and
     * LRTextView decides how to use them.
     */
    public final void addContentRow(ViewHolder holder, String left, String right) {
        LRTextView textView = new LRTextView(context);
        textView.setLeftText(left, Color.parseColor("#757575"), 13, 0.85f, true);
        textView.setRightText(right, Color.parseColor("#999999"), 13, 0.2f, true);
        holder.llComboContents.addView(textView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

}
