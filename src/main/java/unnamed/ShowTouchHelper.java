package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.discovery.views.DiscoverShowView;

/**
 * Handles the first touch after a long press opened a show card's hide overlay: a touch on the
 * card's hide button hides the show through the listener, any other touch closes the overlay.
 */
public class ShowTouchHelper {

    /**
     * position is the card's adapter position and showId the show it must still hold; a card that
     * is off screen or now holds another show is left alone.
     */
    public void handleTouch(int position, long showId, MotionEvent event, RecyclerView.LayoutManager layoutManager, DiscoverShowViewListener listener) {
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (!(view instanceof DiscoverShowView)) {
            return;
        }
        DiscoverShowView showView = (DiscoverShowView) view;
        if (showView.show == null || showView.show.id != showId) {
            return;
        }
        View hideView = showView.getTvHide();
        if (hideView != null && hideView.getVisibility() == View.VISIBLE && isInside(hideView, event)) {
            if (listener != null) {
                listener.onHideClick(showView.show);
            }
        }
        showView.closeReveal();
    }

    private static boolean isInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
