/*
 * Builds a title bar by inflating its layout into itself, binding the child views and applying
 * styled attributes: the three texts, one shared colour, icons beside the left and right texts,
 * and the bottom line's visibility. The getters hand out the text views so callers can change them
 * further.
 */
package com.company.android.component.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.company.android.component.widget.R;

/**
 * Title bar: a left text/icon (usually back), a centred title and a right text/icon, with an
 * optional red dot on the right and a bottom divider. Screens handle clicks on left_tv/right_tv.
 */
public class TitleBar extends RelativeLayout {

    public TextView leftTv;
    public TextView centerTv;
    public TextView rightTv;
    public TextView tvRedDot;
    public View bottomLine;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.widget_title_bar, this);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftTv.setText(a.getText(R.styleable.TitleBar_tb_leftText));
        centerTv.setText(a.getText(R.styleable.TitleBar_tb_centerText));
        rightTv.setText(a.getText(R.styleable.TitleBar_tb_rightText));
        // The colour is applied only when the attribute is given, so otherwise the layout's own
        // colours stay; the default 0 is never used.
        if (a.hasValue(R.styleable.TitleBar_tb_textColor)) {
            int color = a.getColor(R.styleable.TitleBar_tb_textColor, 0);
            leftTv.setTextColor(color);
            centerTv.setTextColor(color);
            rightTv.setTextColor(color);
        }
        // The left icon sits before the left text, and the right icon after the right text.
        setIcon(leftTv, a.getDrawable(R.styleable.TitleBar_tb_leftIcon), true);
        setIcon(rightTv, a.getDrawable(R.styleable.TitleBar_tb_rightIcon), false);
        // The bottom line is shown unless tb_showBottomLine is false.
        bottomLine.setVisibility(a.getBoolean(R.styleable.TitleBar_tb_showBottomLine, true) ? VISIBLE : GONE);
        a.recycle();
    }

    public final void setIcon(TextView tv, Drawable icon, boolean left) {
        // A null icon leaves the current compound drawables in place; a non-null one replaces all
        // four, putting the icon on the left or right side only.
        if (icon != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(left ? icon : null, null, left ? null : icon, null);
        }
    }

    public TextView getLeftTv() {
        return leftTv;
    }

    public TextView getCenterTv() {
        return centerTv;
    }

    public TextView getRightTv() {
        return rightTv;
    }
}
