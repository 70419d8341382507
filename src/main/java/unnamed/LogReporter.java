/*
 * Base logging sink whose flush and log methods all have empty bodies, so calling them does
 * nothing unless a subclass overrides them.
 */
package unnamed;

import org.json.JSONObject;

public class LogReporter {
    public void flush() {
    }

    public void logDebugJson(String tag, JSONObject msg) {
    }

    public void logError(String tag, Throwable error) {
    }

    public void logInfoJson(String tag, JSONObject msg) {
    }

    public void logVerboseJson(String tag, JSONObject msg) {
    }

    public void logWarn(String tag, Throwable warn) {
    }

    public void logWarnJson(String tag, JSONObject msg) {
    }
}
