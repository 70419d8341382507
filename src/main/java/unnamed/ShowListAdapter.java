package unnamed;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * An adapter that holds a list of shows, as BaseShowListFragment drives it.
 */
public interface ShowListAdapter {
    /** Replaces the shows with list. */
    void update(List list);

    /** The position of the show with the same id, or -1. */
    int indexOf(Show show);

    void remove(Show show);

    void updateItem(int position, Show show);
}
