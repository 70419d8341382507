package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event for the log upload: its type, when it goes up, and its parameters. prepare runs
 * first, then buildParams fills the parameters with addParam, in the order they are sent.
 */
public abstract class BaseLogEvent {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public abstract String getLogType();

    public abstract UploadMode getUploadMode();

    public abstract void prepare();

    public abstract void buildParams();

    /**
     * A later value for the same key replaces the earlier one.
     */
    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
