package unnamed;

import java.io.Serializable;

/**
 * Where a share request goes: the channel (platform), the scene it was started from (target)
 * and how its content is packed (shareType, null when the channel's default applies). Travels
 * inside ShareRequest, also through its Parcel as a Serializable.
 */
public class ShareChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ShareChannel channel;
    public ShareScene target;
    public ShareType shareType;

    public ShareChannelInfo(ShareChannel channel, ShareScene target, ShareType shareType) {
        this.channel = channel;
        this.target = target;
        this.shareType = shareType;
    }

    /**
     * Builds the info from the names: the channel's platformName, the scene's name and the share
     * type's lookupName. A name that matches nothing leaves that part null.
     */
    public static ShareChannelInfo create(String platformName, String targetName, String shareTypeName) {
        ShareScene target = null;
        ShareType shareType = null;
        try {
            target = ShareScene.valueOf(targetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shareType = ShareType.fromLookupName(shareTypeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ShareChannelInfo(ShareChannel.fromPlatformName(platformName), target, shareType);
    }
}
