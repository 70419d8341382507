/*
 * getItemOffsets leaves room around each item and onDraw paints into that room behind the items.
 * Each item gets size before it unless it is the first and includeStart is off, and the last item
 * also gets size after it when includeEnd is on. For example, with 3 items, size 8, includeStart
 * off and includeEnd on, the gaps before the items are 0, 8 and 8, and the third also gets 8 after
 * it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of a dimension resource between a RecyclerView's items, filled with a color resource:
 * between items always, and optionally before the first and after the last. Orientation 0 spaces
 * the items horizontally, 1 vertically.
 */
public class ResourceDividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int orientation;
    private final boolean includeStart;
    private final boolean includeEnd;
    private final Paint paint = new Paint();

    public ResourceDividerDecoration(Resources resources, int colorRes, int sizeRes, int orientation,
                                     boolean includeStart, boolean includeEnd) {
        this.size = resources.getDimensionPixelSize(sizeRes);
        this.orientation = orientation;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
        this.paint.setColor(resources.getColor(colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position > 0 || includeStart ? size : 0;
        int after = position == count - 1 && includeEnd ? size : 0;
        if (orientation == 0) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A color of 0 is fully transparent, so there is nothing to paint.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // Fills the strip just before each child, to its left when horizontal or above it
                // when vertical, where the before offset sits.
                canvas.drawRect(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom(), paint);
            } else {
                canvas.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
            }
        }
    }
}
