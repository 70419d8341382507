package unnamed;

/**
 * A feed or launcher item that may carry an ad. The ad log agent reports display and click
 * only for items whose {@link #isAd()} is true, with the parameters from {@link #getAdInfo()}.
 */
public interface AdItem {

    /** The ad's parameters (ad id, unique id, tracking values); null when the item has none. */
    AdParams getAdInfo();

    boolean isAd();
}
