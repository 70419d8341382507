package unnamed;

/**
 * Shares to the overseas communities (Instagram, Facebook, VK, WhatsApp) by handing the post to
 * their app.
 */
public class CommunityShareHandler extends ExternalShareHandler {

    public CommunityShareHandler() {
        super(ShareChannel.INSTAGRAM, ShareChannel.FACEBOOK, ShareChannel.VK, ShareChannel.WHATSAPP);
    }

    @Override
    public String getTargetPackage(ShareChannel channel) {
        switch (channel) {
            case INSTAGRAM:
                return "com.instagram.android";
            case FACEBOOK:
                return "com.facebook.katana";
            case VK:
                return "com.vkontakte.android";
            default:
                return "com.whatsapp";
        }
    }
}
