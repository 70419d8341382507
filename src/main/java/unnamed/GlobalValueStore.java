/*
 * Keeps a shared map from non-empty string keys to non-null values behind a lazily created static
 * instance, with a boolean reader that also accepts the string "yes".
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class GlobalValueStore {
    public static GlobalValueStore instance;
    public HashMap<String, Object> values = new HashMap<>();

    public static GlobalValueStore getInstance() {
        if (instance == null) {
            instance = new GlobalValueStore();
        }
        return instance;
    }

    public Object get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return values.get(key);
    }

    public boolean getBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Reads go through getInstance, not this object's map, so getBoolean sees the shared
        // instance's values.
        Object value = GlobalValueStore.getInstance().get(key);
        if (value == null) {
            return false;
        } else {
            // A String is true only when it equals "yes" ignoring case, and a Boolean is returned
            // as is; any other type gives false.
            if (value instanceof String) {
                return "yes".equalsIgnoreCase((String) GlobalValueStore.getInstance().get(key));
            } else if (value instanceof Boolean) {
                return (boolean) value;
            }
        }
        return false;
    }

    public void put(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Empty keys and null values are dropped silently, so put can neither store null nor clear
        // an existing entry.
        if (value == null) {
            return;
        }
        values.put(key, value);
    }
}
