package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the adapter position of the item that sits at the middle of a RecyclerView, along the
 * axis it scrolls on.
 */
public class RecyclerPositionUtils {

    /**
     * The child whose centre is closest to the horizontal centre of the list, or
     * RecyclerView.NO_POSITION when the list is null or has no children.
     */
    public static int getHorizontalPosition(RecyclerView recyclerView) {
        return getCenterPosition(recyclerView, true);
    }

    /**
     * The child whose centre is closest to the vertical centre of the list, or
     * RecyclerView.NO_POSITION when the list is null or has no children.
     */
    public static int getVerticalPosition(RecyclerView recyclerView) {
        return getCenterPosition(recyclerView, false);
    }

    private static int getCenterPosition(RecyclerView recyclerView, boolean horizontal) {
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int center = horizontal ? recyclerView.getWidth() / 2 : recyclerView.getHeight() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return recyclerView.getChildAdapterPosition(closest);
    }
}
