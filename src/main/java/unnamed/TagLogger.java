package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;

import java.util.HashMap;

/**
 * Logs a tap on a tag in the tag search ("tag_click"): where the search was opened (sourceName),
 * what the tap did, the tag's name and type, and the query typed.
 */
public final class TagLogger {
    private TagLogger() {
    }

    public static void log(Builder builder) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", builder.sourceName);
        map.put("function_tapped", builder.action);
        map.put("tag_name", builder.tagName);
        map.put("tag_type", builder.tagType);
        map.put("query", builder.query);
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "tag_click", map);
    }

    public static class Builder {
        public String sourceName;
        public String action;
        public String tagName;
        public String tagType;
        public String query;
    }
}
