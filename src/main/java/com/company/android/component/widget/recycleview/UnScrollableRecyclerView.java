/*
 * Makes the RecyclerView measure itself with an almost unbounded height, so it grows to fit all
 * its items instead of scrolling within itself.
 */
package com.company.android.component.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class UnScrollableRecyclerView extends RecyclerView {

    public UnScrollableRecyclerView(Context context) {
        super(context);
    }

    public UnScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        // MeasureSpec keeps the mode in the top two bits, so shifting by 2 gives the largest size
        // that fits. The width spec passes through unchanged.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
