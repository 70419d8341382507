package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.share.popups.PopupShareWindowHelper;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shares what a web page asks for through the app's share sheet. The page names the platforms
 * (ShareParams.images holds their platform names); with one platform the sheet goes straight to
 * it, with none the usual platforms are offered.
 */
public final class ShareManager {
    public static final ShareChannel[] DEFAULT_CHANNELS = {
            ShareChannel.WECHAT_MOMENT, ShareChannel.WECHAT_CONTACTS, ShareChannel.WEIBO,
            ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.LINK, ShareChannel.MORE};

    private ShareManager() {
    }

    /**
     * Shares a link card: source is the title, tag the description, footer the link and hashtag
     * the picture shown with it.
     */
    public static void showShareWindow(ShareParams params) {
        ShareRequest.ShareRequestBuilder builder = ShareRequest.newBuilder()
                .setText(params.getSource())
                .setDescription(params.getTag())
                .setUrl(params.getFooter());
        if (!TextUtils.isEmpty(params.getHashtag())) {
            builder.setImage(Uri.parse(params.getHashtag()));
        }
        show(params, builder);
    }

    /**
     * Shares the picture in params.file, with the text and subject the page gave.
     */
    public static void share(ShareParams params) {
        if (params.getFile() == null) {
            return;
        }
        ShareRequest.ShareRequestBuilder builder = ShareRequest.newBuilder()
                .setText(params.getText())
                .setDescription(params.getSubject())
                .setImage(Uri.fromFile(params.getFile()))
                .setType(ShareRequest.MediaType2.IMAGE);
        show(params, builder);
    }

    private static void show(ShareParams params, ShareRequest.ShareRequestBuilder builder) {
        Activity activity = params.getActivityRef() == null ? null : params.getActivityRef().get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Map<ShareChannel, ShareRequest> requests = new EnumMap<>(ShareChannel.class);
        String[] platforms = params.getImages();
        if (platforms != null) {
            for (String platform : platforms) {
                ShareChannel channel = ShareChannel.fromPlatformName(platform == null ? null : platform.trim());
                if (channel != null) {
                    requests.put(channel, builder.setChannel(ShareScene.DEFAULT, channel).build());
                }
            }
        }
        if (requests.isEmpty()) {
            for (ShareChannel channel : DEFAULT_CHANNELS) {
                requests.put(channel, builder.setChannel(ShareScene.DEFAULT, channel).build());
            }
        }
        Shareable shareable = new Shareable() {
            private Map<ShareChannel, ShareRequest> shareRequests = requests;

            @Override
            public void setShareRequests(Map<ShareChannel, ShareRequest> enumMap) {
                shareRequests = enumMap;
            }

            @Override
            public Map<ShareChannel, ShareRequest> getShareRequests() {
                return shareRequests;
            }

            @Override
            public SharePlatforms.ShareScene getSharePlatform() {
                return SharePlatforms.ShareScene.NONE;
            }
        };
        PopupShareWindowHelper.createHelper(activity).showPopupShareWindowSimple(shareable, PageType.H5, null);
    }
}
