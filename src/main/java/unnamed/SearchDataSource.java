package unnamed;

/**
 * Source of search data held by the search result adapter. The adapter only creates it; rows are
 * supplied through the adapter's update().
 */
public class SearchDataSource {
}
