package unnamed;

/**
 * A live card in the feed (data: the Live).
 */
public class LiveItem extends ListItem {
}
