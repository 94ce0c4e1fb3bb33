/*
 * Slides a bitmap vertically inside the view as the user drags, then eases it back when the finger
 * lifts. The bitmap comes from the cvdv_src attribute and is stretched to the view width at its
 * own aspect ratio. progress, from 0 to 1, sets how high it sits above the bottom edge. Touch
 * moves change progress, onDraw turns progress into a position, and animateToZero eases progress
 * back to 0. Every redraw reports the current progress to the listener.
 */
package com.alronor.android.driverless_car.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.company.android.library.util.LogUtils;
import com.alronor.android.driverless_car.R;

/**
 * 车前后拖动
 */
public class CarVerticalDragView extends AppCompatImageView {
    /**
     * Fraction of the free vertical travel in use: 0 draws the bitmap flush with the bottom, 1
     * flush with the top.
     */
    public float progress;
    public float aspectRatio;
    public Bitmap bitmap;
    public PointF lastTouch;
    public RectF drawRect = new RectF();
    public ValueAnimator animator;

    public interface OnEventListener {
        void onProgressChanged(float progress);
    }

    public OnEventListener listener;

    public CarVerticalDragView(Context context) {
        this(context, null);
    }

    public CarVerticalDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarVerticalDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(context, attrs, defStyleAttr);
    }

    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CarVerticalDragView, defStyleAttr, 0);
        int src = typeArray.getResourceId(R.styleable.CarVerticalDragView_cvdv_src, 0);
        if(src > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), src);
            aspectRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
        }
        typeArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmap == null) return ;

        final int width = getWidth();
        final int height = getHeight();
        final int paddingStart = getPaddingStart();
        final int paddingTop = getPaddingTop();
        final int paddingEnd = getPaddingEnd();
        final int paddingBottom = getPaddingBottom();

        // Despite its name this is the scaled bitmap height. E.g. a 200x1000 view and a 100x200
        // bitmap give ratio 0.5, height 400 and remainder 600; progress 0.5 then gives offset 300,
        // drawing from y 300 to 700.
        float scaleWidth = width * 1f / aspectRatio;
        float remainder = (height - scaleWidth);
        int offset = (int) (remainder * (1 - progress));

        drawRect.set(0, offset, width, offset + scaleWidth);
        canvas.save();
        canvas.drawBitmap(bitmap, null, drawRect, null);
        canvas.restore();

        // Fires on every frame, including each animation step, not only on touch changes.
        if(listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int width = getWidth();
        final int height = getHeight();
        final int top = getTop();

        final float x = event.getX();
        final float y = event.getY();
        final float remainder = (height - width * 1f / aspectRatio);
        // Pixels the bitmap currently sits above its lowest position, the inverse of the offset
        // computed in onDraw.
        final float offset = progress * remainder;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                // Cancelling a return animation lets the finger take over from wherever progress
                // stopped.
                if(animator != null && animator.isRunning()) animator.cancel();
                lastTouch = new PointF(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Screen y grows downward, so moving the finger up gives a positive dy and raises
                // the bitmap.
                float dy = -(y - lastTouch.y);
                LogUtils.debug("dy=" + dy);
                // A downward move while y is above the view's top edge is dropped, but lastTouch still
                // advances so that distance is never applied later.
                if(dy < 0 && y < 0) {
                    lastTouch.x = x;
                    lastTouch.y = y;
                    break;
                }

                // change progress
                float realOffset = offset + dy;
                if(realOffset < 0) realOffset = 0;
                if(realOffset > remainder) realOffset = remainder;
                progress = realOffset * 1f / remainder;
                invalidate();

                lastTouch.x = x;
                lastTouch.y = y;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger returns the bitmap to the bottom.
                animateToZero();
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        // Every event is consumed, so this view receives the whole gesture; ACTION_MOVE relies on
        // lastTouch set by the preceding ACTION_DOWN.
        return true;
    }

    /**
     * Replaces any running animation with a 200 ms ease from the current progress to 0; each step
     * writes progress and redraws, so the listener sees the values fall.
     */
    public final void animateToZero() {
        if(animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(progress, 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progress = value;
                invalidate();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }
}
