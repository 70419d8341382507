package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * Taps on a show card of a discover or tag grid: a tap opens it, a long press acts on it, and
 * the hide button asks to hide it.
 */
public interface DiscoverShowViewListener {

    void onShowClick(Show show);

    void onShowLongClick(Show show);

    void onHideClick(Show show);
}
