package unnamed;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.live.screencapture.share.ShareGridViewAdapter;

/**
 * The channels a screen recording can go to, in the share window's order, and the request that
 * carries the recorded clip to one of them.
 */
public final class CaptureShareManager {

    public static final ShareChannel[] CHANNELS = new ShareChannel[]{ShareChannel.CAPTURE_SAVE_VIDEO, ShareChannel.WECHAT_CONTACTS,
            ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE};

    public static final ShareGridViewAdapter adapter = new ShareGridViewAdapter(NiceApplication.getApplication(), CHANNELS);

    private CaptureShareManager() {
    }

    /** A request holding the last recorded clip; the channel reads the video path from it. */
    public static ShareRequest getShareRequest(ShareChannel channel) {
        ShareRequest.ShareRequestBuilder builder = ShareRequest.newBuilder();
        builder.video = ScreenCaptureHelper.recordPath;
        return builder.build();
    }
}
