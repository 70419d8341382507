package unnamed;

import java.util.Comparator;

/**
 * Orders the feed's publish cards newest first by the time their request was made; rows that
 * are not publish cards go after them.
 */
public class FeedSortComparator implements Comparator<ListItem> {

    @Override
    public int compare(ListItem a, ListItem b) {
        long timeA = timeOf(a);
        long timeB = timeOf(b);
        return Long.compare(timeB, timeA);
    }

    private static long timeOf(ListItem item) {
        if (item != null && item.data instanceof PublishItem) {
            return ((PublishItem) item.data).timeStamp;
        }
        return Long.MIN_VALUE;
    }
}
