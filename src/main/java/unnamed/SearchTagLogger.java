/*
 * Copies the caller's filled-in Event into a map of eight string entries and hands it, with the
 * event name and the application context, to NiceLogAgent.onActionDelayEventByWorker.
 */
package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;

import java.util.HashMap;

/**
 * Logs a tap on a tag search result ("tag_search_click"): the result's place in the list, the
 * keyword typed and the tag picked.
 */
public final class SearchTagLogger {
    private SearchTagLogger() {
    }

    public static void log(Event event) {
        // String fields the caller leaves null go into the map as null values, which HashMap
        // accepts.
        HashMap<String, String> map = new HashMap<>();
        map.put("source", event.source);
        map.put("function_tapped", event.action);
        map.put("tag_name", event.tagName);
        map.put("brand_type", event.brandType);
        map.put("stat_id", event.statId);
        map.put("tag_type", event.tagType);
        // The map holds only strings, so the int position is turned into its decimal text; a
        // position of 3 is sent as "3".
        map.put("position", String.valueOf(event.position));
        map.put("keyword", event.keyword);
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "tag_search_click", map);
    }

    public static class Event {
        public String source;
        public String action;
        public String tagName;
        public String brandType;
        public String statId;
        public String tagType;
        public int position;
        public String keyword;
    }
}
