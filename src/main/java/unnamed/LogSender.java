package unnamed;

import org.json.JSONObject;

/**
 * Writes a JSON log record (such as a failed image publish) to the log.
 */
public final class LogSender {

    private static final LogSender instance = new LogSender();

    public static LogSender getInstance() {
        return instance;
    }

    public void send(JSONObject record) {
        Logger.info("LogSender", record.toString());
    }
}
