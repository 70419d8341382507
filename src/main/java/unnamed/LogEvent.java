package unnamed;

import java.util.Map;

/**
 * One action log handed to NiceLogWriter: its type, action, source, third-party id, attributes,
 * and whether it may wait for a batch (delay) or is saved at once.
 */
public interface LogEvent {
    int getLogType();

    String getAction();

    String getSource();

    String getThirdPartyId();

    Map<String, String> getAttributes();

    boolean isDelay();
}
