package unnamed;

/**
 * A live shared by a followed user, shown as a card in the feed (data: the LiveShare).
 */
public class ShareLiveItem extends ListItem {
}
