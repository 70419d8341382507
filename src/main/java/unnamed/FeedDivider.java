package unnamed;

/**
 * The item of a feed list that stands for a divider band (FeedDividerView, FeedDivider3View). It
 * carries nothing: the views only keep it for getData.
 */
public class FeedDivider {
}
