/*
 * Finds the swipeable container view of a RecyclerView holder. findContainerView returns null
 * unless the holder implements SwipeableItemViewHolder. getContainerView returns null for a null
 * or non-ViewHolder argument.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemViewHolder;

public class SwipeableViews {
    public static View findContainerView(@Nullable RecyclerView.ViewHolder vh) {
        if (vh instanceof SwipeableItemViewHolder) {
            return getContainerView((SwipeableItemViewHolder) vh);
        } else {
            return null;
        }
    }

    public static View getContainerView(@Nullable SwipeableItemViewHolder vh) {
        if (vh instanceof RecyclerView.ViewHolder) {
            final View containerView = vh.getSwipeableContainerView();
            // The container must be a view distinct from itemView, so returning itemView itself is
            // treated as an error rather than passed back.
            if (containerView == ((RecyclerView.ViewHolder) vh).itemView) {
                throw new IllegalStateException("Inconsistency detected! getSwipeableContainerView() returns itemView");
            }
            return containerView;
        } else {
            return null;
        }
    }
}
