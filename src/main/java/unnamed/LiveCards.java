package unnamed;

import com.quaronia.live.live.discover.LiveDiscoverCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner cards a live channel's timeline carries, in the order the server sent them.
 */
public class LiveCards {

    public List<LiveDiscoverCardItem> items = new ArrayList<>();

    /**
     * Turns the timeline's card entries into cards; a null list gives no cards, null entries are
     * skipped.
     */
    public static LiveCards parse(List<LiveDiscoverCardItem.Pojo> pojos) {
        LiveCards cards = new LiveCards();
        if (pojos != null) {
            for (LiveDiscoverCardItem.Pojo pojo : pojos) {
                if (pojo != null) {
                    cards.items.add(LiveDiscoverCardItem.fromPojo(pojo));
                }
            }
        }
        return cards;
    }
}
