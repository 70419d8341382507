package unnamed;

import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named in-memory lists of shows handed from one screen to the next (the discover page puts the
 * video it shows under "discover_video" before opening the video list, which starts from it).
 */
public class ShowCache {
    private static final Map<String, ShowCache> CACHES = new HashMap<>();

    private final List<Show> shows = new ArrayList<>();

    public static synchronized ShowCache getInstance(String name) {
        ShowCache cache = CACHES.get(name);
        if (cache == null) {
            cache = new ShowCache();
            CACHES.put(name, cache);
        }
        return cache;
    }

    /**
     * Replaces the cached shows with the given ones (null clears them).
     */
    public synchronized void put(List<Show> list) {
        shows.clear();
        if (list != null) {
            shows.addAll(list);
        }
    }

    /**
     * A copy of the cached shows, empty when nothing was put.
     */
    public synchronized List<Show> getShows() {
        return new ArrayList<>(shows);
    }
}
