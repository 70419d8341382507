package unnamed;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.NiceApplication;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Logs how shares to the outside platforms end. Each event names the share title (the shared
 * item's scene), the platform and, for failures, the error text.
 */
public final class ShareTracker {

    private ShareTracker() {
    }

    /**
     * The title a share is tracked under: the shared item's scene in lower case, e.g.
     * "photo_normal_other"; empty when the item has none.
     */
    public static String getShareTitle(Shareable shareable) {
        SharePlatforms.ShareScene scene = shareable == null ? null : shareable.getSharePlatform();
        return scene == null ? "" : scene.name().toLowerCase(Locale.US);
    }

    public static void trackShareSucceeded(String title, String platform, Shareable shareable) {
        track("share_success", title, platform, null);
    }

    public static void trackShareFailed(String title, String platform, Shareable shareable, Throwable throwable) {
        track("share_failed", title, platform, throwable == null ? "" : throwable.toString());
    }

    /**
     * A WeChat share's outcome with the share type and the extras sent along with it.
     */
    public static void trackWxShare(String title, String type, JSONObject extras, boolean success, String error) {
        Map<String, String> datas = new ArrayMap<>();
        datas.put("title", title == null ? "" : title);
        datas.put("platform", "weixin");
        datas.put("type", type == null ? "" : type);
        if (extras != null) {
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                datas.put(key, extras.optString(key));
            }
        }
        if (!success) {
            datas.put("error", error == null ? "" : error);
        }
        NiceLogAgent.onActionDelayEventByWorker(context(), success ? "share_success" : "share_failed", datas);
    }

    private static void track(String action, String title, String platform, String error) {
        Map<String, String> datas = new ArrayMap<>();
        datas.put("title", title == null ? "" : title);
        datas.put("platform", platform == null ? "" : platform);
        if (error != null) {
            datas.put("error", error);
        }
        NiceLogAgent.onActionDelayEventByWorker(context(), action, datas);
    }

    private static Context context() {
        return NiceApplication.getApplication().getApplicationContext();
    }
}
