package unnamed;

/**
 * Where to tell the ad server that the user hid an ad card in the feed.
 */
public class AdHideInfo {
    public String url;

    public String getUrl() {
        return url;
    }
}
