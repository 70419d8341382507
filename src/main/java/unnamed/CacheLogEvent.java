package unnamed;

/**
 * One trace of the video cache: who watched (uid), on which network, whether the file came
 * through the cache proxy, its size in bytes and a note.
 */
public class CacheLogEvent {
    public final long uid;
    public final String networkType;
    public final boolean fromProxy;
    public final long size;
    public final String message;
    public final long time = System.currentTimeMillis();

    public CacheLogEvent(long uid, String networkType, boolean fromProxy, long size, String message) {
        this.uid = uid;
        this.networkType = networkType;
        this.fromProxy = fromProxy;
        this.size = size;
        this.message = message;
    }

    public static CacheLogEvent create(long uid, String networkType, boolean fromProxy, long size, String message) {
        return new CacheLogEvent(uid, networkType, fromProxy, size, message);
    }

    @Override
    public String toString() {
        return "CacheLogEvent{uid=" + uid + ", network=" + networkType + ", fromProxy=" + fromProxy
                + ", size=" + size + ", message=" + message + ", time=" + time + "}";
    }
}
