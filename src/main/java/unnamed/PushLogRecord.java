package unnamed;

import com.quaronia.live.live.data.PublishInfo;

/**
 * One entry of the push log of a live: the publish address in use, when it happened, and, for a
 * state change or an error, the pusher state and what came with it (its cause, or null).
 */
public class PushLogRecord {

    public final PublishInfo publishInfo;
    public final long time;
    public String state;
    public final Object extra;

    public PushLogRecord(PublishInfo publishInfo, long time) {
        this(publishInfo, time, null, null);
    }

    public PushLogRecord(PublishInfo publishInfo, long time, String state, Object extra) {
        this.publishInfo = publishInfo;
        this.time = time;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PushLogRecord{time=" + time + ", state='" + state + "', extra=" + extra + '}';
    }
}
