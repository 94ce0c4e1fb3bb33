/*
 * Adds spacing between the cells of a RecyclerView laid out by GridLayoutManager; with any other
 * layout manager no offsets are set. The horizontal spacing is shared out across columns so every
 * cell gives up the same total width. verticalSpacing separates rows, and includeEdge decides
 * whether the outer edges get spacing as well. onDraw and onDrawOver only delegate, so nothing is
 * drawn.
 */
package com.company.android.component.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int verticalSpacing;
    public boolean includeEdge;

    public DividerGridItemDecoration(Context context, int spacing, int verticalSpacing) {
        this(context, spacing, verticalSpacing, false);
    }

    public DividerGridItemDecoration(Context context, int spacing, int verticalSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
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

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int positon = parent.getChildAdapterPosition(view);
            // The column is taken from the adapter position, which holds only when each item fills
            // one span.
            int column = positon % spanCount;
            if (includeEdge) {
                // With spacing 12 and 3 columns, the columns get left and right offsets of 12 and
                // 4, 8 and 8, then 4 and 12: each cell loses 16 and every gap, edges included, is
                // 12.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top offset here; every row gets a bottom one.
                if (positon < spanCount) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                // Without edges the same numbers give 0 and 8, 4 and 4, then 8 and 0: each cell
                // loses 8, the inner gaps are 12 and the edges are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (positon >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            }
        }
    }

}
