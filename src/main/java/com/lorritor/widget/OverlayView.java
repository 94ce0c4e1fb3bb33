/*
 * Draws a camera-scan overlay around a guide rectangle, with an optional laser line that sweeps
 * down inside it. setGuideAndRotation and setCameraPreviewRect supply the geometry, and onDraw
 * does nothing until both are set. setDetectionInfo supplies the edge flags that light up the
 * frame. A background MoveThread advances laserLineTop every 16 ms. During each draw,
 * moveLaserSpeed wraps that position back to the guide top and schedules the next partial redraw.
 * The two share laserLineTop under the view's monitor, and release() stops this instance's thread.
 */
package com.lorritor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorritor.R;
import com.lianlian.face.DetectionInfo;

import java.lang.ref.WeakReference;

/**
 * 用来绘制覆盖层的元素
 */
public class OverlayView extends View {

    public static final String TAG = OverlayView.class.getSimpleName();

    /**
     * 默认的激光线的高度
     */
    public static final int DEFAULT_LASER_LINE_HEIGHT = 5;
    /**
     * VERSION_1 draws the gradient, background path, rounded frame, lit edges and laser line.
     * VERSION_2 draws only the laser line, in white stroke settings.
     */
    public static final int VERSION_1 = 1001;
    public static final int VERSION_2 = 1002;
    /**
     * 当前版本
     */
    public int version = VERSION_1;
    /**
     * 是否绘制激光线
     */
    public boolean isLaserLine = false;
    /**
     * Indexed by rotation / 90 modulo 4, so 0, 90, 180 and 270 degrees pick top-bottom,
     * left-right, bottom-top and right-left.
     */
    public static final GradientDrawable.Orientation[] GRADIENT_ORIENTATIONS =
            new GradientDrawable.Orientation[]{
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    GradientDrawable.Orientation.RIGHT_LEFT,
            };
    /**
     * Extra pixels added on every side of the guide when the laser redraw region is posted.
     */
    public static final int POINT_SIZE = 6;
    public static final int GUIDE_STROKE_WIDTH = 4;

    /**
     * Used for the background path in place of mBackgroundPaint for exactly one frame after
     * isCheck is set while detection info exists.
     */
    public final Paint mLockedBackgroundPaint;
    public final Paint mBackgroundPaint;
    public Path mLockedBackgroundPath;
    public Rect mGuide;  // Area of the guide frame
    public RectF mRectF;
    public Rect mCameraPreviewRect;
    public GradientDrawable mGradientDrawable;
    public LinearGradient mLaserLineGradient;
    /**
     * One-shot flag that onDraw clears after drawing with the locked paint.
     */
    public boolean isCheck;
    /**
     * Corner radius in pixels, from 12dp. It is shared by the frame, the gradient and the corner
     * arcs.
     */
    public float mRadius;
    /**
     * 用于绘制上下左右框
     */
    public boolean[] linesEdges;
    /**
     * 用于绘制四个弧线
     */
    public boolean[] arcsEdges;
    public DetectionInfo mDInfo;
    /**
     * bg: -- fill color
     * edge: -- stroke color
     * edgeLight: -- edge highlight
     */
    public final Paint mGuidePaint;
    public int guideEdgeColor;
    public int guideEdgeLightColor;
    /**
     * 激光线移动线程
     */
    public static MoveThread thread;
    /**
     * This instance's own thread, kept separately because the static field is overwritten by every
     * new OverlayView.
     */
    private MoveThread moveThread;
    private int mRotation;
    /**
     * 激光线移动的速度
     */
    public long laserMoveSpeed;
    /**
     * 激光线移动的延时
     */
    public long animationDelay;
    /**
     * 激光线的高度
     */
    public int laserLineHeight;
    /**
     * 激光线起始绘制位置point
     */
    public int laserLineTop;
    /**
     * 激光线的资源图id
     */
    public int laserLineResId;
    public Rect laserRect;
    public Bitmap laserLineBitmap;
    public static boolean isRunning = false;
    public boolean isScanning = false;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guideEdgeColor = ContextCompat.getColor(context, R.color.ocr_guideLayer_color);
        guideEdgeLightColor = ContextCompat.getColor(context, R.color.ocr_guideLayer_highlight_color);
        int backgroundColor = ContextCompat.getColor(context, R.color.ocr_video_backgroundColor);
        mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLockedBackgroundPaint.clearShadowLayer();
        mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
        mLockedBackgroundPaint.setColor(backgroundColor);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.clearShadowLayer();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(backgroundColor);

        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.getResources().getDisplayMetrics());

        // Pixels added to laserLineTop on each 16 ms tick. At density 2, 3.5dp gives 7 px, about
        // 437 px per second.
        laserMoveSpeed = dp2px(context, 3.5f);
        laserLineHeight = dp2px(context, DEFAULT_LASER_LINE_HEIGHT);
        laserRect = new Rect();
        // isRunning and thread are static and shared by every instance. Each instance also keeps
        // its own MoveThread, and release() ends only that thread's loop.
        isRunning = true;
        thread = new MoveThread(this);
        moveThread = thread;
        thread.setName("MoveThread");
        thread.start();
    }

    /**
     * dp2px
     */
    public static int dp2px(Context context, float value) {
        // The cast truncates, so 3.5dp at density 1.5 (5.25) becomes 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 绘制激光线
     */
    private void drawLaserLine(Canvas canvas) {
        //扫描状态下绘制激光线图片
        if (isScanning) {
            // Horizontal inset for the laser bitmap. A 500 px tall guide gives 20 px on each side.
            int padding = mGuide.height() / 25;
            //有样式id时，需要使用指定的
            if (laserLineResId != 0) {
                // The bitmap is decoded again on every scanning frame while a resource id is set.
                // A failed decode leaves null and falls through to the default image.
                laserLineBitmap = BitmapFactory.decodeResource(getResources(), laserLineResId);
            }
            if (laserLineBitmap == null) {
                //使用默认
                laserLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.udcredit_scan_line);
            }
            if (laserLineBitmap != null) {
                // The drawn height is 1.3 times the bitmap height, so a 20 px image gives 26 px.
                // This also changes the wrap limit in moveLaserSpeed.
                laserLineHeight = (int) (laserLineBitmap.getHeight() * 1.3f);
                laserRect.left = mGuide.left + padding;
                laserRect.top = laserLineTop;
                laserRect.right = mGuide.right - padding;
                laserRect.bottom = laserRect.top + laserLineHeight;
                // A null source rect draws the whole bitmap, stretched into laserRect.
                canvas.drawBitmap(laserLineBitmap, null, laserRect, mGuidePaint);
            }
        } else {
            mGuidePaint.setStyle(Paint.Style.STROKE);
            // Color 0 is fully transparent, so this stroked rectangle is not visible.
            mGuidePaint.setColor(0);
            //使用原始样式
            canvas.drawRect(
                    mGuide.left,
                    laserLineTop,
                    mGuide.right,
                    laserLineTop + laserLineHeight,
                    mGuidePaint);
        }
    }

    /**
     * 绘制四个弧线的矩形
     */
    private RectF getRectF(int left, int top, int right, int bottom) {
        // Builds the bounding oval for a corner arc. Callers pass a square of side 2 * radius
        // touching that corner.
        RectF rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        return rectF;
    }

    /**
     * 重新设置激光线的位置
     */
    private synchronized void moveLaserSpeed() {
        // A position of 0 is treated as not started, and the line is moved to the guide top.
        if (laserLineTop == 0) {
            laserLineTop = mGuide.top;
        }
        // Wraps back to the top once the line's bottom would pass the guide bottom.
        if (laserLineTop >= mGuide.bottom - laserLineHeight) {
            laserLineTop = mGuide.top;
        }
        if (animationDelay == 0) {
            // Computed only once, from the first guide size. With 7 px speed and a 350 px tall
            // guide: 7 * 1000 / 350 = 20 ms.
            animationDelay = (int) (laserMoveSpeed * 1000.0f / (mGuide.bottom - mGuide.top));
        }
        if (isScanning) {
            // Only the guide area plus POINT_SIZE is redrawn. When not scanning, no next frame is
            // scheduled here.
            postInvalidateDelayed(animationDelay,
                    mGuide.left - POINT_SIZE,
                    mGuide.top - POINT_SIZE,
                    mGuide.right + POINT_SIZE,
                    mGuide.bottom + POINT_SIZE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The VERSION_1 branch also needs mGradientDrawable and mLockedBackgroundPath.
        // setGuideAndRotation creates those once a camera preview rect is set, in either order.
        if (mGuide != null && mCameraPreviewRect != null) {
            //只有在版本1中才需要处理绘制边框  和 大四角的位置。（主要用于绘制两种状态）
            if (version == VERSION_1) {
                // Bounds, orientation and alpha are set in setGuideAndRotation. Drawn first so the
                // path and frame sit on top.
                mGradientDrawable.draw(canvas);
                if (mDInfo != null && isCheck) {
                    canvas.drawPath(mLockedBackgroundPath, mLockedBackgroundPaint);
                    isCheck = false;
                } else
                    canvas.drawPath(mLockedBackgroundPath, mBackgroundPaint);
                //画边框
                mGuidePaint.clearShadowLayer();
                mGuidePaint.setStrokeWidth(GUIDE_STROKE_WIDTH);
                mGuidePaint.setColor(guideEdgeColor);
                mGuidePaint.setStyle(Paint.Style.STROKE);
                // The base frame is always drawn in the normal edge color. The lit edges below
                // overdraw it in the highlight color.
                canvas.drawRoundRect(mRectF, mRadius, mRadius, mGuidePaint);
                mGuidePaint.clearShadowLayer();
                //大四角
                mGuidePaint.setStrokeWidth(GUIDE_STROKE_WIDTH);
                mGuidePaint.setColor(guideEdgeLightColor);
                //拿到信息后大四角的点亮显示
                if (mDInfo != null) {
                    //绘制4条边
                    if (mDInfo.topEdge) {
                        // Each edge lights the straight part between the corners plus the half of
                        // each adjacent corner arc on its side. Angles run clockwise from 3
                        // o'clock, so top-left corner 180–270 is split into 225–270 for top and
                        // 180–225 for left.
                        canvas.drawLine(mGuide.left + mRadius, mGuide.top, mGuide.right - mRadius, mGuide.top, mGuidePaint);
                        // The cast applies to mRadius before doubling: a radius of 18.0 gives a 36
                        // px oval.
                        canvas.drawArc(getRectF(mGuide.left, mGuide.top, mGuide.left + (int) mRadius * 2, mGuide.top + (int) mRadius * 2), 225, 45, false, mGuidePaint);
                        canvas.drawArc(getRectF(mGuide.right - (int) mRadius * 2, mGuide.top, mGuide.right, mGuide.top + (int) mRadius * 2), 270, 45, false, mGuidePaint);
                    }
                    if (mDInfo.bottomEdge) {
                        canvas.drawLine(mGuide.left + mRadius, mGuide.bottom, mGuide.right - mRadius, mGuide.bottom, mGuidePaint);
                        // Bottom takes 90–135 of the bottom-left corner and 45–90 of the
                        // bottom-right corner.
                        canvas.drawArc(getRectF(mGuide.left, mGuide.bottom - (int) mRadius * 2, mGuide.left + (int) mRadius * 2, mGuide.bottom), 90, 45, false, mGuidePaint);
                        canvas.drawArc(getRectF(mGuide.right - (int) mRadius * 2, mGuide.bottom - (int) mRadius * 2, mGuide.right, mGuide.bottom), 45, 45, false, mGuidePaint);

                    }
                    if (mDInfo.leftEdge) {
                        // Left takes 180–225 at the top-left and 135–180 at the bottom-left,
                        // completing those corners when top or bottom is also lit.
                        canvas.drawLine(mGuide.left, mGuide.top + mRadius, mGuide.left, mGuide.bottom - mRadius, mGuidePaint);
                        canvas.drawArc(getRectF(mGuide.left, mGuide.top, mGuide.left + (int) mRadius * 2, mGuide.top + (int) mRadius * 2), 180, 45, false, mGuidePaint);
                        canvas.drawArc(getRectF(mGuide.left, mGuide.bottom - (int) mRadius * 2, mGuide.left + (int) mRadius * 2, mGuide.bottom), 135, 45, false, mGuidePaint);
                    }
                    if (mDInfo.rightEdge) {
                        canvas.drawLine(mGuide.right, mGuide.top + mRadius, mGuide.right, mGuide.bottom - mRadius, mGuidePaint);
                        // Right takes 315–360 at the top-right and 0–45 at the bottom-right.
                        canvas.drawArc(getRectF(mGuide.right - (int) mRadius * 2, mGuide.top, mGuide.right, mGuide.top + (int) mRadius * 2), 315, 45, false, mGuidePaint);
                        canvas.drawArc(getRectF(mGuide.right - (int) mRadius * 2, mGuide.bottom - (int) mRadius * 2, mGuide.right, mGuide.bottom), 0, 45, false, mGuidePaint);
                    }
                }
                //绘制激光线
                if (isLaserLine) {
                    // Draws at the current position, then wraps it and schedules the next redraw,
                    // so a wrap shows on the following frame.
                    drawLaserLine(canvas);
                    moveLaserSpeed();
                }
            }
            if (version == VERSION_2) {
                mGuidePaint.setStrokeWidth(GUIDE_STROKE_WIDTH);
                mGuidePaint.setStyle(Paint.Style.STROKE);
                mGuidePaint.setColor(Color.WHITE);
                //绘制激光线
                if (isLaserLine) {
                    drawLaserLine(canvas);
                    moveLaserSpeed();
                }
            }
        }
    }

    /**
     * 停止激光线移动线程
     */
    public void release() {
        // Clears the shared static flag even if another instance's thread is still running.
        isRunning = false;
        if (moveThread != null) {
            moveThread.running = false;
        }
        // Only drops the reference. The thread itself exits after its next 16 ms sleep, once it
        // sees its running flag false.
        if (thread != null && thread == moveThread) {
            thread = null;
        }
        moveThread = null;
    }

    public void setCameraPreviewRect(Rect rect) {
        mCameraPreviewRect = rect;
        if (mGuide != null && rect != null) {
            // Reruns setGuideAndRotation so the gradient and path are built now that a preview
            // rect exists.
            setGuideAndRotation(mGuide, mRotation);
        }
    }

    /**
     * 设置检测信息
     */
    public void setDetectionInfo(DetectionInfo info) {
        // A null info is ignored, and the previous detection state stays drawn.
        if (info != null) {
            mDInfo = info;
            /**
             * 设置弧线
             */
            if (arcsEdges == null) {
                arcsEdges = new boolean[4];
            }
            // Corners in clockwise order: top-left, top-right, bottom-right, bottom-left. A corner
            // is true only when both of its edges are.
            arcsEdges[0] = mDInfo.leftEdge && mDInfo.topEdge;
            arcsEdges[1] = mDInfo.topEdge && mDInfo.rightEdge;
            arcsEdges[2] = mDInfo.rightEdge && mDInfo.bottomEdge;
            arcsEdges[3] = mDInfo.bottomEdge && mDInfo.leftEdge;

            /**
             * 设置边线
             */
            if (linesEdges == null) {
                linesEdges = new boolean[4];
            }
            // Edges in clockwise order starting at the top.
            linesEdges[0] = mDInfo.topEdge;
            linesEdges[1] = mDInfo.rightEdge;
            linesEdges[2] = mDInfo.bottomEdge;
            linesEdges[3] = mDInfo.leftEdge;
            invalidate();
        }
    }

    public void setGuideAndRotation(Rect rect, int rotation) {
        mGuide = rect;
        mRotation = rotation;
        // Kept as a float copy for drawRoundRect. It is rebuilt on every call, so it follows later
        // changes to the guide.
        mRectF = new RectF(mGuide.left, mGuide.top, mGuide.right, mGuide.bottom);
        if (mCameraPreviewRect != null) {
            // For example, rotation 90 gives index 1 (LEFT_RIGHT), and 360 wraps to index 0.
            GradientDrawable.Orientation orientation =
                    GRADIENT_ORIENTATIONS[(rotation / 90) % GRADIENT_ORIENTATIONS.length];
            mGradientDrawable = new GradientDrawable(orientation,
                    new int[]{Color.WHITE, Color.BLACK});
            mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mGradientDrawable.setBounds(mGuide);
            mGradientDrawable.setCornerRadius(mRadius);
            // Alpha 80 of 255 keeps the white-to-black gradient faint over the preview.
            mGradientDrawable.setAlpha(80);
            //初始化
            mLockedBackgroundPath = new Path();
        }
        // Created only on the first call, so its width follows the first guide rect.
        if (mLaserLineGradient == null) {
            mLaserLineGradient = new LinearGradient(
                    0,
                    0,
                    mGuide.width(),
                    0,
                    new int[]{Color.parseColor("#b4b4b6"), Color.parseColor("#ffffff"), Color.parseColor("#b4b4b6")},  //颜色
                    new float[]{0, 0.5f, 1},
                    Shader.TileMode.CLAMP);
        }
        invalidate();
    }

    /**
     * 是否处于扫描状态
     */
    public void setScanning(boolean scanning) {
        isScanning = scanning;
        invalidate();
    }

    /**
     * Static nested class holding the view only weakly, so the running thread does not keep a
     * discarded view reachable.
     */
    public static class MoveThread extends Thread {

        public WeakReference<OverlayView> reference;
        /**
         * Volatile so a write from release() on another thread is seen by the loop.
         */
        private volatile boolean running = true;

        public MoveThread(OverlayView overlayView) {
            reference = new WeakReference<>(overlayView);
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                try {
                    // Sleeping 16 ms gives about 60 position updates per second.
                    Thread.sleep(16);
                    if (reference != null) {
                        OverlayView overlayView = reference.get();
                        if (overlayView != null) {
                            // Locks the same monitor as the synchronized moveLaserSpeed, so an
                            // increment never interleaves with the wrap check.
                            synchronized (overlayView) {
                                // The compound assignment narrows the long speed into the int
                                // position.
                                overlayView.laserLineTop += overlayView.laserMoveSpeed;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is swallowed and the loop continues, so only the running flag
                    // stops it.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does not invalidate. The new mode shows on the next draw.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Also does not invalidate. Enabling it starts redraw scheduling only from the next onDraw.
     */
    public void setLaserLine(boolean laserLine) {
        isLaserLine = laserLine;
    }

    public void setLaserLineResId(int laserLineResId) {
        this.laserLineResId = laserLineResId;
    }
}
