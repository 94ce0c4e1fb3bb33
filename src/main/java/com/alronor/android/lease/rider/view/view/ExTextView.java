/*
 * Text view that paints a rounded fill and a rounded border beneath its text. Colours, border
 * width and corner radius come from the ExTextView styleable attributes at construction and are
 * public fields read afresh in every onDraw.
 */
package com.alronor.android.lease.rider.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alronor.android.lease.rider.R;

/**
 * 可扩展的文本框
 *
 */
public class ExTextView extends AppCompatTextView {

    public Paint paint;
    public RectF rect;

    public int fillColor;//TextView中的填充色  默认背景色为透明色
    public int strokeColor;//TextView中的边框线的颜色
    public float strokeWidth;//TextView中的边框线的宽度
    public float cornerRadius;//圆弧半径

    public ExTextView(Context context) {
        this(context, null);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        rect = new RectF();
        //自定义属性
        initAttrs(context, attrs, defStyleAttr);
    }

    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ExTextView, defStyleAttr, 0);
        // Attributes are read by index into the styleable array; a missing colour gives 0, which
        // is fully transparent, so that layer does not show.
        fillColor = mTypedArray.getColor(0, 0);
        strokeColor = mTypedArray.getColor(1, 0);
        strokeWidth = mTypedArray.getDimensionPixelSize(2, 0);
        cornerRadius = mTypedArray.getDimensionPixelSize(3, 0);
        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both shapes are built from the view's current size on every draw.
        int width = getWidth();
        int height = getHeight();
        //清空画笔
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        //清空画笔
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        // With a 4 px border on a 100x40 view, the stroke rect runs from 2 to 98 across and 2 to
        // 38 down, so the stroke, centred on that line, ends exactly at the view edge instead of
        // being half cut off.
        rect.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);//宽高减去描边的一半
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The text goes on last, so the fill and border stay behind it.
        super.onDraw(canvas);
    }
}
