package unnamed;

/**
 * The like bar under a show or live replay in the feed (like button, liked avatars, more and
 * share buttons). Its data is the FeedItem the bar's view reads.
 */
public class FeedItemWrapper extends ListItem {

    public FeedItemWrapper(FeedItem item) {
        this.data = item;
    }
}
