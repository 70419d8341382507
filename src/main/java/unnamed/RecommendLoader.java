package unnamed;

/**
 * Holds the listeners that the recommendation requests report to. The listener is read when a
 * result arrives, so it may be set after the request was sent.
 */
public class RecommendLoader {

    public BrandListListener tagLocationDescListener;
}
