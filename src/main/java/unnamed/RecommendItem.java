package unnamed;

/**
 * A recommended-live card in the feed; its menu's refresh option opens the live discover page.
 */
public class RecommendItem extends ListItem {
}
