package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.vertical.views.FeedShowView;
import com.quaronia.live.video.events.ActiveViewEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Plays the video card that is most visible once the feed comes to rest, as long as at least
 * half of it shows; the card that played before is stopped. Every change is posted as an
 * ActiveViewEvent (the feed fragment keeps the active view from it). The measuring runs on the UI
 * thread, whatever thread calls in.
 */
public class FeedCalculatorImpl implements FeedCalculator {
    /** Percent of a card that must show for it to play, and below which a playing card stops. */
    static final int MIN_VISIBLE_PERCENT = 50;

    private final PositionCalculator positionCalculator;
    /**
     * The feed's rows, shared with the fragment; it writes a new list here whenever it replaces
     * its own.
     */
    public volatile List<ListItem> items;
    private View activeView;
    private long activeShowId = -1;

    public FeedCalculatorImpl(PositionCalculator positionCalculator, List<ListItem> items) {
        this.positionCalculator = positionCalculator;
        this.items = items;
    }

    /**
     * Forgets the playing card without stopping it (the list was replaced).
     */
    public void reset() {
        activeView = null;
        activeShowId = -1;
    }

    @Override
    public void calculate(final TagViewHelper helper, final int firstVisible, final int lastVisible) {
        if (helper == null) {
            return;
        }
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                measure(helper, firstVisible, lastVisible);
            }
        });
    }

    @Override
    public void onScroll(final TagViewHelper helper, int firstVisible, int scrollState) {
        if (helper == null || activeView == null || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activeView;
                if (view == null) {
                    return;
                }
                // A recycled row now shows another show, or the row went out of view.
                boolean sameShow = view instanceof FeedShowView && ((FeedShowView) view).getShow() != null
                        && ((FeedShowView) view).getShow().id == activeShowId;
                if (!sameShow || view.getParent() == null
                        || positionCalculator.visiblePercent(view, helper.getViewportHeight()) < MIN_VISIBLE_PERCENT) {
                    deactivate();
                }
            }
        });
    }

    private void measure(TagViewHelper helper, int firstVisible, int lastVisible) {
        List<ListItem> rows = items;
        if (rows == null) {
            return;
        }
        int viewport = helper.getViewportHeight();
        View best = null;
        int bestPercent = 0;
        for (int position = firstVisible; position <= lastVisible; position++) {
            int index = position - helper.getHeaderCount();
            if (index < 0 || index >= rows.size()) {
                continue;
            }
            Object data = rows.get(index).data;
            if (!(rows.get(index) instanceof ShowItem) || !(data instanceof Show) || ((Show) data).type != ShowType.VIDEO) {
                continue;
            }
            View view = helper.getViewAt(position);
            if (!(view instanceof VideoPlaybackControl)) {
                continue;
            }
            int percent = positionCalculator.visiblePercent(view, viewport);
            if (percent > bestPercent) {
                bestPercent = percent;
                best = view;
            }
        }
        if (best == null || bestPercent < MIN_VISIBLE_PERCENT) {
            deactivate();
            return;
        }
        long showId = best instanceof FeedShowView && ((FeedShowView) best).getShow() != null
                ? ((FeedShowView) best).getShow().id : -1;
        if (best == activeView && showId == activeShowId) {
            return;
        }
        deactivate();
        activeView = best;
        activeShowId = showId;
        ((VideoPlaybackControl) best).startVideo();
        EventBus.getDefault().post(new ActiveViewEvent(best, true, ActiveViewEvent.PlayType.VIDEO, typeOf(best)));
    }

    private void deactivate() {
        View view = activeView;
        if (view == null) {
            return;
        }
        activeView = null;
        activeShowId = -1;
        ((VideoPlaybackControl) view).stopVideo();
        EventBus.getDefault().post(new ActiveViewEvent(view, false, ActiveViewEvent.PlayType.VIDEO, typeOf(view)));
    }

    private static ItemType typeOf(View view) {
        return view instanceof FeedShowView ? ((FeedShowView) view).getType() : ItemType.NONE;
    }
}
