package unnamed;

/**
 * Hears the filter picked in a FilterDialog, by its key.
 */
public interface FilterListener {
    void onFilterSelected(String key);
}
