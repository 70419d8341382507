package unnamed;

/**
 * The likes row of a replay detail list, drawn from a FeedItem.
 */
public class FeedInfoItem extends DetailItem {

    public FeedInfoItem(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public int getViewType() {
        return TYPE_FEED_INFO;
    }
}
