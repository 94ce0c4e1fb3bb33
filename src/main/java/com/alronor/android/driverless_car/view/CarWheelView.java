/*
 * Draws a steering-wheel bitmap rotated about the view centre and lets the user turn it by
 * dragging around that centre. Each move adds the signed angle swept between the previous and
 * current touch points, clamped to plus or minus CarControllerWriter.CAR_MAX_ANGLE. Lifting the
 * finger eases the angle back to 0. Every redraw reports the current angle to the listener, so it
 * hears both drag changes and return-animation steps.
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

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.iot.model.CarControllerWriter;

/**
 * 车方向盘
 */
public class CarWheelView extends AppCompatImageView {
    /**
     * Rotation in degrees passed to canvas.rotate, where positive turns clockwise on screen; 0 is
     * the rest position.
     */
    public float angle;
    public Bitmap bitmap;
    public PointF lastTouch;
    public RectF drawRect = new RectF();
    public ValueAnimator animator;

    public interface OnEventListener {
        void onAngleChanged(float angle);
    }

    public OnEventListener listener;

    public CarWheelView(Context context) {
        this(context, null);
    }

    public CarWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(context, attrs, defStyleAttr);
    }

    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CarWheelView, defStyleAttr, 0);
        int src = typeArray.getResourceId(R.styleable.CarWheelView_cwl_src, 0);
        if(src > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), src);
        }
        typeArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        if(width == 0 || height == 0) return;

        final int centerX = width / 2;
        final int centerY = height / 2;
        final int paddingStart = getPaddingStart();
        final int paddingTop = getPaddingTop();
        final int paddingEnd = getPaddingEnd();
        final int paddingBottom = getPaddingBottom();

        canvas.save();
        // Rotation is applied before drawing, so the bitmap, filling the padded area, turns about
        // the view centre.
        canvas.rotate(angle, centerX, centerY);
        drawRect.set(paddingStart, paddingTop, width -paddingEnd, height -paddingBottom);
        if(bitmap != null) {
            canvas.drawBitmap(bitmap, null, drawRect, null);
        }
        canvas.restore();

        if(listener != null) {
            listener.onAngleChanged(angle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int width = getWidth();
        final int height = getHeight();
        // Returning false before layout leaves the gesture unconsumed, so later events of it are
        // not delivered here.
        if(width == 0 || height == 0) return false;

        final float x = event.getX();
        final float y = event.getY();
        final int centerX = width / 2;
        final int centerY = height / 2;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if(animator != null && animator.isRunning()) animator.cancel();
                lastTouch = new PointF(x, y);
                break;
            // Vectors are taken from the centre with y negated into math orientation, where
            // counterclockwise is positive; subtracting the delta maps that onto canvas.rotate's
            // clockwise-positive degrees. E.g. centre (100,100), previous touch (200,100) at 0°
            // and current touch (100,0) at 90° give delta 90, so angle drops by 90 and the wheel
            // turns counterclockwise with the finger.
            case MotionEvent.ACTION_MOVE:
                //获得夹角角度
                angle -= angleDelta(0, 0,
                        lastTouch.x - centerX, -(lastTouch.y - centerY),
                        x - centerX, -(y - centerY));
                // Clamped after each move, so dragging past the limit does not build up hidden
                // rotation.
                if(angle > CarControllerWriter.CAR_MAX_ANGLE) {
                    angle = CarControllerWriter.CAR_MAX_ANGLE;
                } else if(angle < -CarControllerWriter.CAR_MAX_ANGLE) {
                    angle = -CarControllerWriter.CAR_MAX_ANGLE;
                }
                invalidate();

                lastTouch.x = x;
                lastTouch.y = y;
                break;
            case MotionEvent.ACTION_UP:
                animateToZero();
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return true;
    }

    /**
     * Direction of the vector from (x1,y1) to (x2,y2) in degrees within [0, 360); e.g. toward
     * (1,-1) atan2 gives -45, which is returned as 315.
     */
    public static double angleOf(double x1, double y1, double x2, double y2) {
        double angle = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        return angle < 0? 360 + angle: angle;
    }

    /**
     * Signed shortest turn from the direction of point 2 to that of point 3, both seen from point
     * 1, within [-180, 180]; e.g. 350° to 10° differs by -340 and wraps to +20.
     */
    public static double angleDelta(double x1, double y1, double x2, double y2, double x3, double y3) {
        double angle1 = angleOf(x1, y1, x2, y2);
        double angle2 = angleOf(x1, y1, x3, y3);
        // difference of two angles
        double delta = angle2 - angle1;
        // wrap into boundaries
        while(delta > 180) delta -= 360;
        while(delta < -180) delta += 360;
        return delta;
    }

    /**
     * Replaces any running animation with a 200 ms ease from the current angle to 0, writing angle
     * and redrawing on each step.
     */
    public final void animateToZero() {
        if(animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(angle, 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                angle = value;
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
