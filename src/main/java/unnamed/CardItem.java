package unnamed;

/**
 * The comment input row at the end of a show's or live replay's rows in the feed, with the
 * card's draft and reply target. Its data is the card; the row is rebuilt from a new card when
 * the comments change.
 */
public class CardItem extends ListItem {

    public CardItem(FeedCardData card) {
        this.data = card;
    }
}
