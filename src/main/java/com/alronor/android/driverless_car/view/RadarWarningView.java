/*
 * Shows obstacle readings as coloured wedges around a square radar face, with the distance in
 * metres beside each wedge, while the whole view blinks. updateItems replaces the drawn list and
 * stamps the time for the channel that sent it. While attached, a single background thread checks
 * every 500 ms; for a channel with no update for over 2000 ms it resets that stamp and calls
 * onChannelCleared from that thread. The stamps are shared between callers and that thread under
 * the view's own lock. A SoundPool is built in the constructor and released only through
 * releaseSoundPool.
 */
package com.alronor.android.driverless_car.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.company.android.base.core.util.DensityUtils;
import com.company.android.library.util.LogUtils;
import com.alronor.android.driverless_car.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 雷达显示view
 */
public class RadarWarningView extends View {
    public static final int[] redColors = {0x00000000, 0x80FF0000, 0x00000000};
    public static final int[] yellowColors = {0x00000000, 0x80FFFF00, 0x00000000};
    /**
     * Used with the colour arrays: transparent up to 80% of the radius, then the half-transparent
     * colour fading to transparent at 97%, so only a band near the rim is tinted.
     */
    public static final float[] gradientStops = {0.8f, 0.8f, 0.97f};

    /**
     * One reading: position picks the sensor slot (0 to 8 are drawn), and distance is in
     * thousandths of a metre, as the label divides it by 1000.
     */
    public static class Item {
        public Item(int position, long distance) {
            this.position = position;
            this.distance = distance;
        }

        public int position;
        public long distance;
    }

    public Context context;
    public Paint paint = new Paint();
    public ObjectAnimator alphaAnimator;
    public ScheduledThreadPoolExecutor clearExecutor;
    public List<Item> items = new ArrayList<>();

    /** 播放音波的相关参数 */
    // 是否可以播放声音
    public boolean soundEnabled = false;
    public SoundPool soundPool;
    public int soundId;
    public boolean soundLoaded;
    public float soundLevel;

    /**
     * Time of the latest update per channel; 0 means nothing pending, so the clear check fires at
     * most once per silence.
     */
    public long channel1Time = 0, channel2Time = 0;
    public interface OnEventListener {
        void onChannelCleared(int channel);
    }
    public OnEventListener listener;

    public RadarWarningView(Context context) {
        this(context, null);
    }

    public RadarWarningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarWarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Matrix();

        this.context = context;
        init();
    }

    /**
     * After release stopSound does nothing, and the pool is not built again, since initSoundPool
     * runs only from the constructor.
     */
    public void releaseSoundPool() {
        if(soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(alphaAnimator == null) {
            // Blinks the whole view from invisible to visible and back every second, without end;
            // it is cancelled on detach and created again on the next attach.
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha"
                    , 0.0f, 1.0f, 0f);
            alphaAnimator.setDuration(1000);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.start();
        }

        // Shutdown and null on detach let the next attach start a fresh checker thread.
        if(clearExecutor == null) {
            clearExecutor = new ScheduledThreadPoolExecutor(1);
            clearExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    synchronized (RadarWarningView.this) {
                    if(channel1Time > 0 && System.currentTimeMillis() - channel1Time > 2000) {
                        channel1Time = 0;
                        LogUtils.debug("onClearData=1");
                        if(listener != null) {
                            listener.onChannelCleared(1);
                        }
                    }
                    if(channel2Time > 0 && System.currentTimeMillis() - channel2Time > 2000) {
                        channel2Time = 0;
                        LogUtils.debug("onClearData=2");
                        if(listener != null) {
                            listener.onChannelCleared(2);
                        }
                    }
                    }
                }
            }, 0L, 500L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if(clearExecutor != null) {
            clearExecutor.shutdown();
            clearExecutor = null;
        }
        super.onDetachedFromWindow();
    }

    public final void initSoundPool() {
        // Builds the pool only once; API 21 and up use the builder with music-stream attributes,
        // older versions the legacy constructor, both with one stream.
        if(soundPool == null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(1);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }

            soundId = soundPool.load(context, R.raw.radar, 1);
            // soundLoaded gates stopSound and is set when loading finishes.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundLoaded = true;
                }
            });
        }
    }

    public final void init() {
        initSoundPool();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size, then remeasures as a square of the smaller side; e.g. 300 by 500
        // becomes 300 by 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int measureLength = Math.min(getMeasuredWidth(), getMeasuredHeight());
        int measureSpec = MeasureSpec.makeMeasureSpec(measureLength, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        if(width == 0 || height == 0) return ;

        if(items != null) {
            for(Item entity : items) {
                drawRadarItem(canvas, entity.position, entity.distance);
            }
        }
    }

    public final void drawRadarItem(Canvas canvas, int number, long distance) {
        // Slots above 8, zero distances and readings past 3000 (3 m) draw nothing.
        if(number > 8 || distance == 0) return ;
        if(distance > 3000) return;

        final int width = getWidth();
        final int height = getHeight();
        if(width == 0 || height == 0) return ;

        float radius = Math.min(width, height) / 2f;
        int strokeWidth = Math.min(width, height) / 6;

        canvas.save();
        final float centerX = width / 2f;
        final float centerY = height / 2f;

        // 根据number值，确定扇形的角度值
        float angle;
        // 雷达正面有4个
        if(number <= 4) angle = (25 + 26 * number);
        // 雷达背面有4个
        else angle = (205 + 26 * (number -4));
        // Slots 0 to 4 step 26° from 25°, slots 5 to 8 from 231°; the extra 90 turns the upward
        // wedge drawn below so it is centred at that angle clockwise from 3 o'clock. E.g. slot 2
        // gives 77 and rotation 167, a wedge centred at 77°, below and right of centre.
        canvas.rotate(90 + angle, centerX, centerY);

        final RadialGradient gradient;
        // Under 1500 (1.5 m) both wedge and text are red, otherwise yellow.
        if(distance < 1500) {
            gradient = new RadialGradient(centerX, centerY, radius
                    , redColors, gradientStops, Shader.TileMode.CLAMP);
        } else {
            gradient = new RadialGradient(centerX, centerY, radius
                    , yellowColors, gradientStops, Shader.TileMode.CLAMP);
        }

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(gradient);
        RectF rectF = new RectF(0, 0, width, height);
        // A 20° pie slice centred straight up in the rotated frame; the gradient leaves its inner
        // part transparent.
        canvas.drawArc(rectF, -100f, 20f, true, paint);

        // draw text
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.dp2px(12f));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(distance < 1500 ? Color.RED : Color.YELLOW);

        // Text sits near the top of the rotated frame, inside the tinted band; e.g. distance 1234
        // prints 1.23m.
        float textY = centerY * 0.32f;
        String text = String.format(Locale.getDefault(), "%.2fm", distance * 1f / 1000);

        canvas.save();
        // Front slots land in the lower half, so their text is flipped 180° about roughly its
        // middle height to read upright; ascent is negative, so the pivot lies above the baseline.
        if(number <= 4) {
            canvas.rotate(180, centerX, textY + (paint.getFontMetrics().ascent / 2));
        }
        canvas.drawText(text, centerX, textY, paint);
        canvas.restore();

        // Matches the save before rotation, undoing it for the next item.
        canvas.restore();

    }

    /**
     * Disabling also stops any playing sound; enabling only sets the flag.
     */
    public synchronized void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        if(!enabled) {
            stopSound();
        }
    }

    /**
     * Null clears the drawing; channels other than 1 or 2 update the items but start no timer.
     */
    public synchronized void updateItems(List<Item> items, int channel) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        invalidate();

        if(channel == 1) {
            channel1Time = System.currentTimeMillis();
        } else if(channel == 2) {
            channel2Time = System.currentTimeMillis();
        }
    }

    public final synchronized void stopSound() {
        // Stops only when the pool exists, has loaded and soundLevel is above 0, then zeroes
        // soundLevel.
        if(soundPool != null && soundLoaded && soundLevel > 0f) {
            soundLevel = 0;
            LogUtils.logFormat("stop=%f", soundLevel);
            soundPool.stop(soundId);
        }
    }
}
