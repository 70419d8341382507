package unnamed;

import com.quaronia.live.live.data.Live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, per channel, the lives a list page shows last, so that a live room opened from the page
 * can move through the same list; the live tag the hot page picked last; and the live tab types.
 */
public final class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    private final Map<String, List<Live>> liveLists = new HashMap<>();
    private String tagType;
    private String[] liveTabTypes = new String[0];

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a copy, so later changes to the page's own list do not show here. */
    public synchronized void setLiveList(String channel, List<Live> lives) {
        liveLists.put(channel, lives == null ? new ArrayList<>() : new ArrayList<>(lives));
    }

    public synchronized List<Live> getLiveList(String channel) {
        List<Live> lives = liveLists.get(channel);
        return lives == null ? new ArrayList<>() : new ArrayList<>(lives);
    }

    public synchronized void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public synchronized String getTagType() {
        return tagType;
    }

    /** The channel types of the live tabs, in tab order; a copy is kept. */
    public synchronized void setLiveTabTypes(String[] types) {
        liveTabTypes = types == null ? new String[0] : types.clone();
    }
}
