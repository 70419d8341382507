package unnamed;

import org.json.JSONObject;

/**
 * Share helpers. The share section of the server's UI config is kept in the preferences as JSON
 * text under KEY_SHARE_CONFIG.
 */
public final class ShareUtils {

    public static final String KEY_SHARE_CONFIG = "share_config";

    /**
     * The local picture (a file uri) that shares of the live being created show; null until a
     * cover has been made.
     */
    public static volatile android.net.Uri showUriForShare;

    private ShareUtils() {
    }

    /**
     * Keeps uri as the picture of the next live shares (showUriForShare).
     */
    public static void fillShowUriForShare(android.net.Uri uri) {
        showUriForShare = uri;
    }

    public static void saveShareConfig(JSONObject shareConfig) {
        if (shareConfig == null) {
            return;
        }
        PreferenceUtils.putString(KEY_SHARE_CONFIG, shareConfig.toString());
        AppConfig.Config.getInstance().refresh();
    }

    /**
     * The statistics text a share request carries as its extra, in the "type|title|description|extras"
     * form of the WeChat share params: the channel's platform name as type, the scene as
     * description.
     */
    public static String buildStatExtra(ShareScene scene, ShareChannel channel) {
        return String.format("%s|%s|%s|%s", channel == null ? "" : channel.platformName, "", scene == null ? "" : scene.toString(), "{}");
    }
}
