package unnamed;

/**
 * The head row of the recommended-users list: the title the server gives for it.
 */
public class RecommendHeaderData {
    public String title;
}
