/*
 * A plain View whose onDraw only runs the base View drawing, so it shows nothing beyond the
 * inherited background.
 */
package com.alronor.android.driverless_car.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 引导线View
 */
public class CarGuideLineView extends View {

    public CarGuideLineView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
