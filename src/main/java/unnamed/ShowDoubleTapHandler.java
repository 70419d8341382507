package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.Show;

/**
 * Handles the first touch after a long press opened a discover card's hide overlay (any
 * HideableShowView): a touch on the card's hide button takes the show out through the listener,
 * any other touch closes the overlay.
 */
public class ShowDoubleTapHandler {

    /**
     * position is the card's adapter position and showId the show it must still hold; a card that
     * is off screen or now holds another show is left alone.
     */
    public void handle(int position, long showId, MotionEvent event, RecyclerView.LayoutManager layoutManager, ShowViewListener listener) {
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (!(view instanceof HideableShowView)) {
            return;
        }
        HideableShowView card = (HideableShowView) view;
        Show show = card.getData();
        if (show == null || show.id != showId) {
            return;
        }
        View hideView = card.getTvHide();
        if (hideView != null && hideView.getVisibility() == View.VISIBLE && isInside(hideView, event)) {
            if (listener != null) {
                listener.onShowRemove(show);
            }
        }
        card.closeReveal();
    }

    private static boolean isInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
