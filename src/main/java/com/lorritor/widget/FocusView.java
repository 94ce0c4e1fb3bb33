/*
 * Draws a red outline around a focus rectangle and, only when one is set, a green outline around a
 * metering rectangle. Both use one shared 8 px stroke paint, and each setter stores its rectangle
 * and calls invalidate so onDraw repaints.
 */
package com.lorritor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FocusView extends View {

    public Paint paint;

    public Rect focusRect;

    public Rect meteringRect;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        // With no focus rectangle nothing is drawn, so a metering rectangle set on its own stays
        // hidden.
        if (focusRect == null) return;

        // The paint is shared, so its colour must be set before each rectangle is drawn.
        paint.setColor(Color.RED);
        canvas.drawRect(focusRect, paint);

        if (meteringRect == null) return;

        paint.setColor(Color.GREEN);
        canvas.drawRect(meteringRect, paint);
    }

    public void setFocusRect(Rect rect) {
        focusRect = rect;
        invalidate();
    }

    public void setMeteringRect(Rect rect) {
        meteringRect = rect;
        invalidate();
    }
}
