/*
 * Builds two TextViews in code and lays them side by side, each with width 0 and a weight, so they
 * split the width by that ratio. Attributes set the texts, colours, weights and one text size
 * shared by both, defaulting to 14sp, #757575 and #333333, and 0.4 to 0.6.
 */
package com.company.android.component.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.android.component.widget.R;
import com.company.android.component.widget.internal.Utils;

/**
 * Key/value row: a left label and a right value sharing the width by weight.
 */
public class LRTextView extends LinearLayout {

    public final TextView leftTv;
    public final TextView rightTv;

    public LRTextView(Context context) {
        this(context, null);
    }

    public LRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = Utils.dp2px(4F);
        // Keeps the horizontal padding from the attributes but sets top and bottom to 4dp by
        // system density; at density 2 that is 8px.
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
        leftTv = new TextView(context);
        rightTv = new TextView(context);
        rightTv.setGravity(Gravity.END);
        addView(leftTv);
        addView(rightTv);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        // Read with getInt and used as sp, so it takes a plain integer.
        int sp = a.getInt(R.styleable.LRTextView_lr_textSize, 14);
        setLeftText(a.getText(R.styleable.LRTextView_lr_leftText),
                a.getColor(R.styleable.LRTextView_lr_leftTextColor, Color.parseColor("#757575")), sp,
                a.getFloat(R.styleable.LRTextView_lr_leftWeight, 0.4F), true);
        setRightText(a.getText(R.styleable.LRTextView_lr_rightText),
                a.getColor(R.styleable.LRTextView_lr_rightTextColor, Color.parseColor("#333333")), sp,
                a.getFloat(R.styleable.LRTextView_lr_rightWeight, 0.6F), true);
        a.recycle();
    }

    public void setLeftText(CharSequence text, int color, int sp, float weight, boolean visible) {
        apply(leftTv, text, color, sp, weight, visible);
    }

    public void setRightText(CharSequence text, int color, int sp, float weight, boolean visible) {
        apply(rightTv, text, color, sp, weight, visible);
    }

    /**
     * Changes only the text; colour, size and weight stay as set before.
     */
    public void setRightText(CharSequence text) {
        rightTv.setText(text);
    }

    public final void apply(TextView tv, CharSequence text, int color, int sp, float weight, boolean visible) {
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // With weights 0.4 and 0.6 and 300px to share, the sides get 120px and 180px.
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        tv.setVisibility(visible ? VISIBLE : GONE);
    }
}
