/*
 * Places a drawable inline with the text, rescaled to width by height pixels when both are
 * nonzero, and aligned vertically by the alignment code. getSize and draw each call scaleDrawable
 * again, so a nonzero size rebuilds the bitmap on every call. getSize reports the drawable's right
 * bound as the span width and, when given font metrics, rewrites them so the line's height is set
 * by the image. scaleDrawable relies on drawableToBitmap to rasterise the source at its intrinsic
 * size before scaling.
 */
package com.company.android.component.widget.imagespan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    /**
     * width和height paint的单位是像素px
     */
    public int width = 0;
    public int height = 0;
    //对齐方式：1居中，2底部减去字体descent，3底部
    public int alignment = 0;


    /**
     * Leaves both sizes at 0, which skips scaling, and uses alignment 1, which centres the image.
     */
    public VerticalImageSpan(Context context, int drawableRes) {
        this(context, drawableRes, 0, 0, 1);
    }

    /**
     * @param context
     * @param drawableRes 资源ID
     * @param width       不设置，默认为0
     * @param height      不设置，默认为0
     * @param alignment   不设置，默认为居中
     */
    public VerticalImageSpan(Context context, int drawableRes, int width, int height, int alignment) {
        super(context, drawableRes);
        this.width = width;
        this.height = height;
        this.alignment = alignment;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = scaleDrawable(getDrawable(), width, height);
        canvas.save();
        // 3 puts the image bottom on the line bottom, and 2 lifts it further by the font descent.
        // 1 centres it between the line top and bottom. Any other value leaves the canvas
        // untranslated, so x is not applied either.
        switch (alignment) {
            case 3:
                canvas.translate(x, bottom - drawable.getBounds().bottom);
                break;
            case 2:
                canvas.translate(x, bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent);
                break;
            case 1:
                // Top 0, bottom 60 and a drawable 40 high give a downward shift of 10.
                canvas.translate(x, top + ((bottom - top) - drawable.getBounds().bottom) / 2);
                break;
            default:
                break;
        }

        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {

        Drawable d = scaleDrawable(getDrawable(), width, height);
        Rect bounds = d.getBounds();

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;
            // The image height is split around the baseline and then shifted up by a quarter of
            // the font height; a 40 px image with a 20 px font gives ascent -25 and descent 15.
            fontMetricsInt.ascent = -(drHeight / 2 + fontHeight / 4);
            fontMetricsInt.descent = drHeight / 2 - fontHeight / 4;
            // Top and bottom are set equal to ascent and descent, so the line gets no room beyond
            // the image.
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }

        return bounds.right;
    }

    /**
     * 根据实际情况通过矩阵缩放图类
     */
    public Drawable scaleDrawable(Drawable drawable, int width, int height) {

        // If either size is 0 the drawable comes back as it is, with no bitmap work.
        if (width == 0 || height == 0) {
            return drawable;
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap oldBmp = drawableToBitmap(drawable);

        Matrix matrix = new Matrix();

        // The float cast keeps fractional factors; a 20 by 20 drawable with a target of 40 by 30
        // scales by 2.0 and 1.5.
        float scaleWidth = ((float) width / w);
        float scaleHeight = ((float) height / h);

        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBmp = Bitmap.createBitmap(oldBmp, 0, 0, w, h, matrix, true);
        Drawable newBitDrawable = new BitmapDrawable(newBmp);
        // Bounds are set explicitly because draw and getSize read getBounds for placement and
        // width.
        newBitDrawable.setBounds(0, 0, newBmp.getWidth(), newBmp.getHeight());
        return newBitDrawable;
    }

    /**
     * 将Drawable转化为Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // Opaque drawables get RGB_565 without alpha; any other opacity gets ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        // Resets the passed drawable's own bounds to its intrinsic size as a side effect.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }
}
