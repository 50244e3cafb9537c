/*
 * Splits a fixed spacing among the columns of a RecyclerView grid so that every column keeps the
 * same width.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;


    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int col = position % spanCount;

        if (includeEdge) {
            // With edge, for example spanCount 3 and spacing 12, the columns get left/right
            // offsets of 12/4, 8/8 and 4/12, so the outer edges and the inner gaps are all 12.
            outRect.left = spacing - col * spacing / spanCount;
            outRect.right = (col + 1) * spacing / spanCount;
        } else {
            // Without edge, the same numbers give 0/8, 4/4 and 8/0: gaps of 12 between columns and
            // none at the outer sides.
            outRect.left = col * spacing / spanCount;
            outRect.right = spacing - (col + 1) * spacing / spanCount;
        }

        // Only the first row gets top spacing; every row gets bottom spacing, so rows also end up
        // one spacing apart.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
    }
}
