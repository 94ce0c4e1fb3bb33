// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: the pie chart view type,
// only held by a data-binding class (no chart data is set anywhere).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
