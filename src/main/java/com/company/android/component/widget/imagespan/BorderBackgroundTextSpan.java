/*
 * Draws a run of text inside a rounded, stroked border, using its own text colour and text size
 * rather than the line's. getSize measures the text, caps the corner radius at half the line
 * height and stores textWidth, contentWidth and totalWidth in fields. draw reads those fields, so
 * getSize must run for the same text before draw. create wraps a whole string in one such span.
 */
package com.company.android.component.widget.imagespan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class BorderBackgroundTextSpan extends ReplacementSpan {
    public int textColor;
    public int textSize;

    public int borderColor;

    public int cornerRadius;

    public int totalWidth;

    public int textWidth;
    public int contentWidth;

    public BorderBackgroundTextSpan(int borderColor, int textColor, int textSize, int cornerRadius) {
        this.borderColor = borderColor;
        this.textColor = textColor;

        this.textSize = textSize;
        this.cornerRadius = cornerRadius;
    }

    public static SpannableString create(String text, int borderColor, int textColor, int textSize, int cornerRadius) {
        SpannableString spannableString = new SpannableString(text);

        BorderBackgroundTextSpan backgroundColorSpan = new BorderBackgroundTextSpan(borderColor,
                textColor, textSize, cornerRadius);
        spannableString.setSpan(backgroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Paint borderPaint = new Paint(paint);
        borderPaint.setColor(borderColor);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);

        // The border starts 4 px plus 1 in from x and spans contentWidth; its top is 1 px below
        // the ascent and its bottom is at the descent, both taken from the incoming paint and not
        // from textSize.
        RectF rect = new RectF(x + 4 + 1, y + paint.ascent() + 1, x + 4 + contentWidth,
                y + paint.descent());

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);

        // Centres the text in the span using integer division; for example textWidth 40 and
        // cornerRadius 6 give contentWidth 60, totalWidth 68 and xStart = x + 14.
        float xStart = x + (totalWidth - textWidth) / 2;

        // the border paint is reused for the text, keeping its anti-aliasing
        borderPaint.setColor(textColor);

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(paint.getStrokeWidth());
        borderPaint.setTextSize(textSize);

        canvas.drawText(text, start, end, xStart, y, borderPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        int lineHeight = (int) (paint.descent() - paint.ascent());
        // Overwrites the field, so once a short line has lowered the radius it stays lowered for
        // later measurements. Ascent -30 and descent 8 give lineHeight 38 and a cap of 19.
        cornerRadius = Math.min(cornerRadius, lineHeight / 2);

        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);

        textWidth = (int) textPaint.measureText(text, start, end);
        // Adds 4 px of padding on each side plus room for both rounded ends; totalWidth then adds
        // 8 px of outer margin.
        contentWidth = textWidth + 4 + 4 + cornerRadius * 2;
        totalWidth = contentWidth + 8;
        return totalWidth;
    }

}
