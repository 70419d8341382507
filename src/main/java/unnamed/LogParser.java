package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the "log" object a list response carries (the statistics keys the page sends back with
 * its events) into a map.
 */
public final class LogParser {

    private LogParser() {
    }

    /**
     * Each top-level key with its value as org.json gives it (String, Number, Boolean,
     * JSONObject or JSONArray); JSON null becomes null. A null object gives an empty map.
     */
    public static Map<String, Object> parse(JSONObject log) {
        Map<String, Object> map = new HashMap<>();
        if (log == null) {
            return map;
        }
        Iterator<String> keys = log.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = log.opt(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
