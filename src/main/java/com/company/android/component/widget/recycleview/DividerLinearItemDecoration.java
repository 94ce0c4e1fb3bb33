/*
 * Leaves gaps of dividerSize between the items of a RecyclerView that uses LinearLayoutManager: on
 * the bottom edge for vertical lists and on the right edge for horizontal ones. includeFirst adds
 * a gap before the first item and includeLast one after the last. Only offsets are set and nothing
 * is drawn; other layout managers get no offsets.
 */
package com.company.android.component.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {

    public int dividerSize;
    public boolean includeFirst;
    public boolean includeLast;

    public DividerLinearItemDecoration(Context context, int dividerSize) {
        this(context, dividerSize, false, false);
    }

    public DividerLinearItemDecoration(Context context, int dividerSize, boolean includeFirst, boolean includeLast) {
        this.dividerSize = dividerSize;
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    @Override
    public void onDraw(Canvas c,
                       RecyclerView parent,
                       RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c,
                           RecyclerView parent,
                           RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            int index = parent.getChildAdapterPosition(view); //当前Item位置
            // The count comes from the layout state, and position checks compare against it.
            int total = state.getItemCount();  //Item总数

            int top = 0;
            int bottom = 0;
            int left = 0;
            int right = 0;

            // With no items, outRect is left as it was passed in.
            if (total == 0) {
                // bad case
                return;
            }

            if (orientation == LinearLayoutManager.VERTICAL) {
                // With one item, its two ends depend only on the flags.
                if (total == 1) {
                    //bad case
                    top = includeFirst ? dividerSize : 0;
                    bottom = includeLast ? dividerSize : 0;
                } else if (index == 0) {
                    top = includeFirst ? dividerSize : 0;
                    // The first item carries the gap below itself, so the next item needs no top
                    // offset.
                    bottom = dividerSize;
                } else if (index == total - 1) {
                    // The last item has no top offset because the item above already supplies the
                    // gap. For example, dividerSize 10 with three items and only includeLast set
                    // gives bottoms of 10, 10 and 10, and no top offsets.
                    bottom = includeLast ? dividerSize : 0;
                } else {
                    // Middle items, and a position of -1, which is neither the first nor the last,
                    // get only a bottom gap.
                    bottom = dividerSize;
                }
                outRect.set(0, top, 0, bottom);
            }

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Mirrors the vertical case, using left for before and right for after.
                if (total == 1) {
                    //bad case
                    left = includeFirst ? dividerSize : 0;
                    right = includeLast ? dividerSize : 0;
                } else if (index == 0) {
                    left = includeFirst ? dividerSize : 0;
                    right = dividerSize;
                } else if (index == total - 1) {
                    right = includeLast ? dividerSize : 0;
                } else {
                    right = dividerSize;
                }
                outRect.set(left, 0, right, 0);
            }
        }
    }
}
