package unnamed;

/**
 * Marks the row of the recommended-users list that offers a fresh batch; it carries no data.
 */
public class RecommendRefreshItem {
}
