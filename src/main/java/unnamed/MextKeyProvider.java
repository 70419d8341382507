package unnamed;

/**
 * A list loader that can tell the paging key of its next page, so a detail screen can go on
 * loading the same list.
 */
public interface MextKeyProvider {
    String getMextKey();
}
