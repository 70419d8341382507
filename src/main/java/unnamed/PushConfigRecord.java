package unnamed;

import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.data.PublishInfo;

/**
 * A push-log entry for a new encoder configuration: the publish address in use and the
 * configuration the pusher switched to.
 */
public class PushConfigRecord {

    public final PublishInfo publishInfo;
    public final PublishConfig.Config config;
    public final long time;

    public PushConfigRecord(PublishInfo publishInfo, PublishConfig.Config config) {
        this.publishInfo = publishInfo;
        this.config = config;
        this.time = System.currentTimeMillis();
    }
}
