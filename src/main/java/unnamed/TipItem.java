package unnamed;

/**
 * A line of tip text in the feed (for example the empty-feed hint) (data: the text).
 */
public class TipItem extends ListItem {
}
