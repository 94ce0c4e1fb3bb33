/*
 * Fills a supplied ViewGroup with eleven fixed icon tiles, each showing a normal or a selected
 * image depending on its selected state. setContainer must be called before buildButtons, because
 * buildButtons clears and adds to the stored container and would dereference a null field
 * otherwise. buildButtons calls addStatusButton once per tile, and that method builds an ImageView
 * from the stored Context and appends it, so tiles appear in call order. Every tile starts
 * unselected.
 */
package com.alronor.android.driverless_car.ui.hdmi.carinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.alronor.android.driverless_car.R;

public class HdmiCarInfoPresenter implements HdmiCarInfoContract$Presenter {
    public Context context;
    public ViewGroup container;

    /**
     * The view argument is not stored; only the Context is kept, for creating views and reading
     * resources.
     */
    public HdmiCarInfoPresenter(HdmiCarInfoContract$View view,
                                Context context) {
        this.context = context;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void buildButtons() {
        // Clearing first makes a repeated call rebuild the same eleven tiles instead of appending
        // duplicates.
        container.removeAllViews();
        // The first six tiles share one background resource.
        addStatusButton(R.drawable.hdmi_btn_car_status, R.drawable.hdmi_btn_car_status1_normal,
                R.drawable.hdmi_btn_car_status1_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status, R.drawable.hdmi_btn_car_status2_normal,
                R.drawable.hdmi_btn_car_status2_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status, R.drawable.hdmi_btn_car_status3_normal,
                R.drawable.hdmi_btn_car_status3_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status, R.drawable.hdmi_btn_car_status4_normal,
                R.drawable.hdmi_btn_car_status4_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status, R.drawable.hdmi_btn_car_status5_normal,
                R.drawable.hdmi_btn_car_status5_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status, R.drawable.hdmi_btn_car_status6_normal,
                R.drawable.hdmi_btn_car_status6_selected, false);
        // The remaining five tiles use a second background resource.
        addStatusButton(R.drawable.hdmi_btn_car_status2, R.drawable.hdmi_btn_car_status7_normal,
                R.drawable.hdmi_btn_car_status7_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status2, R.drawable.hdmi_btn_car_status8_normal,
                R.drawable.hdmi_btn_car_status8_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status2, R.drawable.hdmi_btn_car_status9_normal,
                R.drawable.hdmi_btn_car_status9_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status2, R.drawable.hdmi_btn_car_status10_normal,
                R.drawable.hdmi_btn_car_status10_selected, false);
        addStatusButton(R.drawable.hdmi_btn_car_status2, R.drawable.hdmi_btn_car_status11_normal,
                R.drawable.hdmi_btn_car_status11_selected, false);
    }

    /**
     * The params built here are GridLayout.LayoutParams, so each tile is sized and spaced as a
     * grid cell; a resource id that does not exist makes the resource lookup throw.
     */
    public final void addStatusButton(int resId_bkg, int resId_normal, int resId_selected, boolean isSelected) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(resId_bkg);
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable1 = context.getResources().getDrawable(resId_normal);
        Drawable drawable2 = context.getResources().getDrawable(resId_selected);
        // A negative attribute id matches only when that state is absent, so the two entries split
        // the unselected and selected cases without overlap.
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable1);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(stateListDrawable);
        // The same pixel padding on all four sides insets the image inside its background.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dc_dp_8);
        imageView.setPadding(padding, padding, padding, padding);
        // buildButtons always passes false, so each tile first shows its normal drawable.
        imageView.setSelected(isSelected);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Width and height read the same dimension, giving square tiles, converted to whole
        // pixels.
        params.width = context.getResources().getDimensionPixelSize(R.dimen.dc_dp_26);
        params.height = context.getResources().getDimensionPixelSize(R.dimen.dc_dp_26);
        // Applying the same margin on every side leaves twice this value between neighbouring
        // tiles.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dc_dp_2_5);
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        imageView.setLayoutParams(params);
        container.addView(imageView);
    }
}
