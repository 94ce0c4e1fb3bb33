/*
 * Shows each Combo as a card with an image, a title taken from its first vehicle, one content row
 * per vehicle and battery, and a price breakdown. onBindViewHolder fills both row containers on
 * every bind. It empties them first, then adds LRTextView rows through addContentRow and
 * addPriceRow, so a reused holder never keeps rows from an earlier combo. selectedPosition decides
 * which card is drawn as selected. It is read only while binding, so after changing it a caller
 * has to rebind before the view updates.
 */
package com.alronor.android.lease.rider.uiadapter.combo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.Vehicle;

import java.util.Locale;

public class VehicleSaleComboAdapter extends BaseRecyclerVAdapter<Combo, VehicleSaleComboAdapter.ViewHolder> {

    /**
     * -1 means nothing is selected, because no adapter position is negative.
     */
    public int selectedPosition = -1;

    public VehicleSaleComboAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Combo combo = items.get(position);
        GlideApp.with(context)
                .load(combo.getImageUrl())
                .placeholder(R.drawable.combo_ic_placeholder_image)
                .into(holder.ivComboImage);

        // Set on every bind, both true and false, so a recycled view does not keep a highlight
        // from its previous position.
        holder.itemView.setSelected(position == selectedPosition);

        // Stays empty when the vehicle list is null or empty; with vehicles [A, B] the title is
        // A's name and brand only, joined by a space.
        String name = "";
        if (combo.getVehicles() != null && combo.getVehicles().size() > 0) {
            name = String.format("%s %s", combo.getVehicles().get(0).getVehicleName(),
                    combo.getVehicles().get(0).getBrand());
        }
        holder.tvComboName.setText(name);

        // Rows are views added at runtime, so without this clear each rebind of a recycled holder
        // would add another set below the old one.
        holder.llComboContents.removeAllViews();
        if (combo.getVehicles() != null) {
            for (Vehicle item : combo.getVehicles()) {
                // The count column reads like "x2" for a count of 2, formatted with the device's
                // default locale.
                addContentRow(holder, String.format("%s %s", item.getVehicleName(), item.getBrand()),
                        String.format(Locale.getDefault(), "x%d", item.getNum()));
            }
        }
        if (combo.getBatteries() != null) {
            for (Battery item : combo.getBatteries()) {
                addContentRow(holder, String.format("%s %s", item.getNorminalVoltage(), item.getName()),
                        String.format(Locale.getDefault(), "x%d", item.getNum()));
            }
        }

        // Price rows appear in a fixed order: sale price, then paid rent as a deduction, then the
        // depreciation deduction for old vehicles only.
        holder.llComboPrice.removeAllViews();
        addPriceRow(holder, "车辆售价", String.format("¥%s", DigitalUtils.formatDecimal(combo.getVehicleSalePrice())));
        addPriceRow(holder, "已付租金", String.format("- ¥%s", DigitalUtils.formatDecimal(combo.getVehiclePaidRentPrice())));
        if (combo.isOldVehicle()) {
            addPriceRow(holder, "折旧费用", String.format("- ¥%s", DigitalUtils.formatDecimal(combo.getVehicleReducePrice())));
        }
    }

    /**
     * Same styling scheme as addContentRow, but with size 15 and a 0.6/0.4 split where content
     * rows use size 13 and 0.85/0.2.
     */
    public final void addPriceRow(ViewHolder holder, String left, String right) {
        LRTextView view = new LRTextView(context);
        view.setLeftText(left, Color.parseColor("#757575"), 15, 0.6f, true);
        view.setRightText(right, Color.parseColor("#333333"), 15, 0.4f, true);
        // Each row spans the container's full width and wraps its height, so rows stack one per
        // line in the vertical group.
        holder.llComboPrice.addView(view, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.combo_vehicle_buy_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The base adapter's setListeners attaches the click handling before the holder is
        // returned.
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    public final void addContentRow(ViewHolder holder, String left, String right) {
        LRTextView view = new LRTextView(context);
        view.setLeftText(left, Color.parseColor("#757575"), 13, 0.85f, true);
        view.setRightText(right, Color.parseColor("#999999"), 13, 0.2f, true);
        holder.llComboContents.addView(view, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and stay null until then.
     */
    public class ViewHolder extends VBaseHolder {
        @BindView(R.id.iv_combo_image)
        public AppCompatImageView ivComboImage;
        @BindView(R.id.tv_combo_name)
        public AppCompatTextView tvComboName;
        @BindView(R.id.ll_combo_contents)
        public LinearLayoutCompat llComboContents;
        @BindView(R.id.ll_combo_price)
        public LinearLayoutCompat llComboPrice;
        @BindView(R.id.combo_buy_include_content)
        public LinearLayoutCompat comboBuyIncludeContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
