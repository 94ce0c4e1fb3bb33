/*
 * Builds a settings row by inflating its layout into itself, binding the child fields and applying
 * styled attributes. A missing icon hides its ImageView. The editable flag shows either the input
 * field or the plain right text, and the switch shows only when asked for.
 */
package com.company.android.component.widget.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.company.android.component.widget.R;
import com.company.android.component.widget.view.SlideSwitch;

/**
 * Settings-style row: optional left icon, left label, right text (or an input field when
 * editable), optional right icon, switch and arrow.
 */
public class SegmentItem extends FrameLayout {

    public ImageView leftImage;
    public TextView leftText;
    public TextView rightText;
    public EditText rightEditText;
    public ImageView rightImage;
    public ImageView arrow;
    public SlideSwitch slideSwitch;
    public LinearLayout layoutSegmentItem;

    public SegmentItem(Context context) {
        this(context, null);
    }

    public SegmentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.widget_segment_item, this);
        // Runs after inflate, because binding looks up the children of the inflated layout that
        // the lines below use.
        ButterKnife.bind(this);
        // From the one-argument constructor attrs is null, so every value falls to its default: no
        // icons, no text, not editable, no switch.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentItem);
        setImage(leftImage, a.getDrawable(R.styleable.SegmentItem_si_leftIcon));
        setImage(rightImage, a.getDrawable(R.styleable.SegmentItem_si_rightIcon));
        setImage(arrow, a.getDrawable(R.styleable.SegmentItem_si_arrowIcon));
        leftText.setText(a.getText(R.styleable.SegmentItem_si_leftText));
        rightText.setText(a.getText(R.styleable.SegmentItem_si_rightText));
        rightEditText.setHint(a.getText(R.styleable.SegmentItem_si_rightHint));
        // Read once here; changing the mode later means setting both visibilities by hand.
        boolean editable = a.getBoolean(R.styleable.SegmentItem_si_editable, false);
        rightEditText.setVisibility(editable ? VISIBLE : GONE);
        rightText.setVisibility(editable ? GONE : VISIBLE);
        slideSwitch.setVisibility(a.getBoolean(R.styleable.SegmentItem_si_showSwitch, false) ? VISIBLE : GONE);
        a.recycle();
    }

    /**
     * Final, so the constructor's calls cannot reach a subclass override; a null drawable sets the
     * view GONE.
     */
    public final void setImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    /**
     * Sets rightText even in editable mode, where that view is hidden.
     */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getRightText() {
        return rightText;
    }

    public EditText getRightEditText() {
        return rightEditText;
    }

    public SlideSwitch getSwitch() {
        return slideSwitch;
    }
}
