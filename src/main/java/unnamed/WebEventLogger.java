package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics for the web pages: a tap on the page's share button is logged as share_tapped from
 * "webview", with the page url.
 */
public class WebEventLogger {

    public static void logShareClick(Context context, String url) {
        try {
            Map<String, String> extraKv = new HashMap<>();
            extraKv.put("share_from", "webview");
            extraKv.put("url", url == null ? "" : url);
            NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", extraKv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
