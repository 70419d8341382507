package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The photo editor's analytics: a tag picked from the search results (the builder's fields become
 * the event's properties; empty fields are sent as "") and the editor's taps.
 */
public class AnalyticsHelper {
    public static final String EVENT_TAG_SEARCH_TAPPED = "post_search_tapped";
    public static final String EVENT_PHOTO_POST_TAPPED = "Photo_Post_Tapped";

    public static void track(Builder builder) {
        Map<String, String> property = new HashMap<>();
        property.put("thumb_uri", valueOf(builder.thumbUri));
        property.put("action", valueOf(builder.action));
        property.put("brand_id", String.valueOf(builder.brandId));
        property.put("source_id", String.valueOf(builder.sourceId));
        property.put("prefix", valueOf(builder.searchText));
        property.put("search_type", valueOf(builder.type));
        property.put("position", String.valueOf(builder.position));
        property.put("keyword", valueOf(builder.keyword));
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(),
                EVENT_TAG_SEARCH_TAPPED, property);
    }

    /**
     * Reports a tap in the photo editor; the map holds "Function_Tapped" and its details.
     */
    public static void log(Map<String, String> params) {
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(),
                EVENT_PHOTO_POST_TAPPED, params);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    public static class Builder {
        public String thumbUri;
        public String action;
        public long brandId;
        public long sourceId;
        public String searchText;
        public String type;
        public int position;
        public String keyword;
    }
}
