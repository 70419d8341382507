package unnamed;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports made on behalf of a page: the page's id is the log's source and the data's pairs its
 * attributes.
 */
public class StatsReporter {

    public static void reportPage(String pageId, JSONObject data) {
        NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
        logPojo.action = "page_report";
        logPojo.source = pageId;
        Map<String, String> attributes = new HashMap<>();
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                attributes.put(key, data.optString(key));
            }
        }
        logPojo.attributes = attributes;
        MobclickAgent.onActionDelayEvent(logPojo);
    }
}
