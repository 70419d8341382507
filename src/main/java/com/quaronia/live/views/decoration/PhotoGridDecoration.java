package com.quaronia.live.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the gap between columns so every grid cell gets the same width. The leading headerCount
 * items get no column split.
 */
public class PhotoGridDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
	// number of leading items that are laid out outside the grid
	public int headerCount;
    public int spanCount;
	public boolean includeEdge;

    public PhotoGridDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
	    this.headerCount = 0;
	    this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
	    // Header items all report column 0 and use their own position as their row, so any row
	    // below headerCount is a header. spanCount must be nonzero for grid items.
	    int column = position < headerCount ? 0 : (position - headerCount) % spanCount; // item column
	    int row = position < headerCount ? position : (position - headerCount) / spanCount + headerCount; // item row

	    if (includeEdge) {
		    if (row < headerCount) {
			    outRect.left = spacing;
			    outRect.right = spacing;
		    } else {
			    // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20
			    // and 10/30, so each inner gap adds up to 30. Integer division truncates.
			    outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
			    outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
			    if (position - headerCount < spanCount) {
				    outRect.top = spacing;
			    }
			    outRect.bottom = spacing;
		    }
	    } else {
		    if (row >= headerCount) {
			    // Example with spanCount 3 and spacing 30: the columns get left/right 0/20, 10/10
			    // and 20/0. The outer edges stay flush and each inner gap is 30.
			    outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
			    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			    if (row > 0) outRect.top = spacing;
		    }
	    }
    }
}
