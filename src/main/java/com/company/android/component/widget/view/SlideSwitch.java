/*
 * Draws an on/off toggle as a rounded track with a white thumb, 44 by 26 dp unless the parent sets
 * the size. The boolean state picks both the track colour and the end the thumb sits at. setState
 * stores it and invalidates, so onDraw repaints. setClickable in the constructor lets taps reach
 * performClick even when no click listener has been set.
 */
package com.company.android.component.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.company.android.component.widget.internal.Utils;

/**
 * On/off switch. When slideable, a click flips the state before the click listener runs;
 * otherwise the state changes only through setState.
 */
public class SlideSwitch extends View {

    public boolean state;
    public boolean slideable = true;
    /**
     * Paint and rectangle are reused on every draw, so onDraw allocates nothing per frame.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    public boolean performClick() {
        if (slideable) {
            setState(!state);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the dp default when the spec is UNSPECIFIED, takes the spec size when
        // EXACTLY, and takes the smaller of the two when AT_MOST.
        setMeasuredDimension(resolveSize(Utils.dp2px(44F), widthMeasureSpec),
                resolveSize(Utils.dp2px(26F), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track's ends are full semicircles. The thumb is r minus 2
        // dp; for example, h = 26 dp gives r = 13 dp and a thumb radius of 11 dp.
        float h = getHeight(), w = getWidth(), r = h / 2F, inset = Utils.dp2px(2F);
        track.set(0, 0, w, h);
        paint.setColor(state ? Color.parseColor("#34C759") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre sits r in from the right edge when on and r in from the left when off,
        // so it stays inside the track's rounded end.
        canvas.drawCircle(state ? w - r : r, r, r - inset, paint);
    }
}
