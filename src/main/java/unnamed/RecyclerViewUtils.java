package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the child view that sits at the middle of a RecyclerView, along the axis it scrolls on.
 */
public class RecyclerViewUtils {

    /**
     * The child whose centre is closest to the centre of the list, or null when the list has no
     * children.
     */
    public static View findCenterView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean horizontal = layoutManager != null && layoutManager.canScrollHorizontally();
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
        return closest;
    }
}
