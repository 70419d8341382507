package unnamed;

/**
 * Shares to Weibo by handing the post to the Weibo app.
 */
public class SocialShareHandler extends ExternalShareHandler {

    public SocialShareHandler() {
        super(ShareChannel.WEIBO);
    }

    @Override
    public String getTargetPackage(ShareChannel channel) {
        return "com.sina.weibo";
    }
}
