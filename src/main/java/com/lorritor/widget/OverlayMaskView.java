/*
 * Paints a guide overlay around the rectangle given to setGuideAndRotation, in one of two styles
 * chosen by version. VERSION_1 fills the view with a frame colour and, until detection starts,
 * fills the guide with a rounded box and centred prompt text. VERSION_2 draws four rounded corner
 * brackets around the guide. When isIDCard is set, a card-side image picked by cardType is drawn
 * in the guide. onDraw does nothing until setGuideAndRotation has stored a guide, and most setters
 * call invalidate to repaint.
 */
package com.lorritor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorritor.R;
import com.lorritor.util.ULog;

public class OverlayMaskView extends View {

    public static final String TAG = OverlayMaskView.class.getSimpleName();
    public static final int VERSION_1 = 1001;
    public static final int VERSION_2 = 1002;
    public int version = VERSION_1;

    /**
     * Guide area in view pixels; while it is null onDraw returns at once.
     */
    public Rect mGuide;
    public Paint forePaint;
    public Paint paint;
    public Paint mTextPaint;
    public Rect backgroundRect;
    public RectF mRectF;
    public RectF arcRectF;

    public int guideFrameBackgroundColor;
    public int guideVideoBackgroundColor;
    public boolean isBlack;

    public Paint backPaint;

    public float mRadius;
    public String text = getResources().getString(R.string.super_no_agree);
    public Rect bounds;//丈量文本信息

    public boolean startDetect = false;

    public OverlayMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int guideLayerColor = ContextCompat.getColor(context, R.color.ocr_guideLayer_color);

        this.guideFrameBackgroundColor = ContextCompat.getColor(context, R.color.ocr_video_backgroundColor);
        this.guideVideoBackgroundColor = ContextCompat.getColor(context, R.color.ocr_videoStream_backgroundColor);
        // 12 dp converted to pixels, e.g. 36 px at density 3; this is the corner radius of the
        // VERSION_1 box.
        this.mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        this.backgroundRect = new Rect();
        this.forePaint = new Paint();
        this.forePaint.setAntiAlias(true);
        this.forePaint.setColor(guideLayerColor);
        // With XOR, pixels where both source and destination are opaque come out transparent, so
        // drawing the guide with this paint over a filled area cuts the guide's shape out of it.
        this.forePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        this.backPaint = new Paint();
        this.backPaint.setAntiAlias(true);
        this.backPaint.setColor(guideFrameBackgroundColor);
        this.backPaint.setStyle(Paint.Style.FILL);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.guideVideoBackgroundColor);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.ocr_needtoagree_titleColor));
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.ocr_needtoagree_fontSize));
        bounds = new Rect();
        arcRectF = new RectF();
        path = new Path();
        // mArcRadius is the side of each corner arc's bounding box, so the arc's own radius equals
        // mRadius. mOffset is how far each bracket leg reaches from the corner: at mRadius 36 the
        // box is 72, the arc ends 36 px from the corner and the leg runs on to 54 px.
        mArcRadius = mRadius * 2;
        mOffset = mRadius * 1.5f;

        emblemBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.udcredit_img_idcard_back);
        Bitmap avatarBmp = BitmapFactory.decodeResource(getResources(), R.drawable.udcredit_img_idcard_front);
        Matrix matrix = new Matrix();
        float scale = 1.7f;
        matrix.postScale(scale, scale);
        // The front image is scaled 1.7 times in both directions; the back image keeps its decoded
        // size.
        avatarBitmap = Bitmap.createBitmap(avatarBmp, 0, 0, avatarBmp.getWidth(), avatarBmp.getHeight(), matrix, true);
    }

    public void isBlackBackground() {
        isBlack = true;
        invalidate();
    }

    public Path path;
    public float mArcRadius;
    public float mOffset;


    public Bitmap emblemBitmap;
    public Bitmap avatarBitmap;
    public int bmp_margin_left;
    public int bmp_margin_top;

    public int avatar_margin_left;
    public int avatar_margin_top;
    public boolean isIDCard;

    /**
     * No invalidate here, so the change shows on the next redraw.
     */
    public void isIDCard(boolean isIDCard) {
        this.isIDCard = isIDCard;
    }

    public static final int CARD_OTHER = -1;
    public static final int CARD_FRONT = 0;
    public static final int CARD_BACK = 1;

    @Override
    public void onDraw(Canvas canvas) {
        if (mGuide == null) return;
        ULog.i(TAG, " version: " + version);
        if (version == VERSION_1) {
            canvas.drawColor(guideFrameBackgroundColor);
            if (isBlack) {
                // The layer keeps the XOR cut-out from mixing with the frame colour already drawn;
                // the background fill and guide combine inside the layer, and restoreToCount
                // composites the result back.
                int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawRect(backgroundRect, backPaint);
                canvas.drawRoundRect(mRectF, mRadius, mRadius, forePaint);
                canvas.restoreToCount(layerId);
            }
            if (!startDetect) {
                paint.setColor(guideVideoBackgroundColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(mRectF, mRadius, mRadius, paint);
                mTextPaint.getTextBounds(text, 0, text.length(), bounds);
                // Centres the text horizontally: guide left 100, width 600, text width 200 gives x
                // = 100 + 300 - 100 = 300. y is the text baseline, e.g. top 200, height 400, text
                // height 40 gives 380.
                int x = mGuide.left + mGuide.width() / 2 - bounds.width() / 2;
                int y = mGuide.top + mGuide.height() / 2 - bounds.height() / 2;
                canvas.drawText(text, x, y, mTextPaint);
            } else {
                // Once detection starts, the box and text are replaced by the guide shape drawn
                // with the XOR paint straight onto the frame colour.
                canvas.drawRoundRect(mRectF, mRadius, mRadius, forePaint);
            }
        }
        if (isIDCard) {
            // CARD_OTHER, the default, matches neither branch, so no image is drawn.
            if (cardType == CARD_BACK)
                canvas.drawBitmap(emblemBitmap, bmp_margin_left, bmp_margin_top, paint);
            else if (cardType == CARD_FRONT)
                canvas.drawBitmap(avatarBitmap, avatar_margin_left, avatar_margin_top, paint);
        }
        if (version == VERSION_2) {
            if (!startDetect) {
                canvas.drawColor(guideVideoBackgroundColor);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
            // reset clears the XOR mode and colour set in the constructor, and nothing restores
            // them, so forePaint stays a white 5 px round-capped stroke for later draws.
            forePaint.reset();
            forePaint.setAntiAlias(true);
            forePaint.setColor(Color.WHITE);
            forePaint.setStyle(Paint.Style.STROKE);
            forePaint.setStrokeCap(Paint.Cap.ROUND);
            forePaint.setStrokeWidth(5);

            // 左上角圆弧
            arcRectF.left = mGuide.left;
            arcRectF.top = mGuide.top;
            arcRectF.right = mGuide.left + mArcRadius;
            arcRectF.bottom = mGuide.top + mArcRadius;
            // The path is reset once per frame; each corner is added as its own subpath by moveTo,
            // and all four are stroked by one drawPath.
            path.reset();
            path.moveTo(mGuide.left, mGuide.top + mOffset);
            // With forceMoveTo false, arcTo first draws a straight line from the current point to
            // the arc's start, which forms the bracket's vertical leg before the curve.
            path.arcTo(arcRectF, 180f, 90f, false);
            path.lineTo(mGuide.left + mOffset, mGuide.top);

            // 右上角圆弧
            arcRectF.left = mGuide.right - mArcRadius;
            arcRectF.top = mGuide.top;
            arcRectF.right = mGuide.right;
            arcRectF.bottom = mGuide.top + mArcRadius;
            path.moveTo(mGuide.right - mOffset, mGuide.top);
            path.arcTo(arcRectF, 270f, 90f, false);
            path.lineTo(mGuide.right, mGuide.top + mOffset);

            // 右下角圆弧
            arcRectF.left = mGuide.right - mArcRadius;
            arcRectF.top = mGuide.bottom - mArcRadius;
            arcRectF.right = mGuide.right;
            arcRectF.bottom = mGuide.bottom;
            path.moveTo(mGuide.right, mGuide.bottom - mOffset);
            path.arcTo(arcRectF, 0, 90f, false);
            path.lineTo(mGuide.right - mOffset, mGuide.bottom);

            // 左下角圆弧
            arcRectF.left = mGuide.left;
            arcRectF.top = mGuide.bottom - mArcRadius;
            arcRectF.right = mGuide.left + mArcRadius;
            arcRectF.bottom = mGuide.bottom;
            path.moveTo(mGuide.left + mOffset, mGuide.bottom);
            path.arcTo(arcRectF, 90f, 90f, false);
            path.lineTo(mGuide.left, mGuide.bottom - mOffset);

            canvas.drawPath(path, forePaint);
            if (!startDetect) {
                mTextPaint.getTextBounds(text, 0, text.length(), bounds);
                int x = mGuide.left + mGuide.width() / 2 - bounds.width() / 2;
                // Unlike VERSION_1, the baseline sits exactly at the guide's vertical centre, with
                // no half-text-height shift.
                int y = mGuide.top + mGuide.height() / 2;
                canvas.drawText(text, x, y, mTextPaint);
            }
        }
    }

    public int cardType = CARD_OTHER;

    public void setCardType(int cardType) {
        this.cardType = cardType;
        invalidate();
    }

    /**
     * Besides storing the guide, this reads the view's size at the moment of the call for the
     * full-view fill and computes the card image positions, so it must run after layout and before
     * drawing.
     */
    public void setGuideAndRotation(Rect guide) {
        this.mGuide = guide;
        this.mRectF = new RectF(this.mGuide.left, this.mGuide.top, this.mGuide.right, this.mGuide.bottom);
        this.backgroundRect.left = 0;
        this.backgroundRect.top = 0;
        this.backgroundRect.right = getWidth();
        this.backgroundRect.bottom = getHeight();

        // The back image sits a third of its own size in from the guide's top-left: a 150 × 90
        // image is offset 50 right and 30 down.
        this.bmp_margin_top = this.mGuide.top + (emblemBitmap.getHeight() / 3);
        this.bmp_margin_left = (this.mGuide.left + (emblemBitmap.getWidth() / 3));

        this.avatar_margin_top = this.mGuide.top + (avatarBitmap.getHeight() / 3);
        // The front image's right edge is placed 0.15 of its width inside the guide's right edge:
        // guide right 700, image width 200 gives left = 700 - 230 = 470, right edge 670.
        avatar_margin_left = (int) ((this.mGuide.left + this.mGuide.width()) - (avatarBitmap.getWidth() * 1.15));
        invalidate();
    }

    public void setVersion(int version) {
        this.version = version;
        invalidate();
    }

    public void startDetecting(boolean isStart) {
        startDetect = isStart;
        invalidate();
    }
}
