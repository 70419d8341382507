package unnamed;

/**
 * Shares to QZone, one picture or several, by handing the post to the QZone app.
 */
public class FeedShareHandler extends ExternalShareHandler {

    public FeedShareHandler() {
        super(ShareChannel.QZONE, ShareChannel.QZONE_MULTI);
    }

    @Override
    public String getTargetPackage(ShareChannel channel) {
        return "com.qzone";
    }
}
