package unnamed;

/**
 * One trace of a video player: who watched (uid), which address, what kind of media and step,
 * and a note on where it happened. EventTracker.log writes it out.
 */
public class VideoEventLog {
    public enum Type {
        VIDEO
    }

    public enum Status {
        START
    }

    public final long uid;
    public final String path;
    public final Type type;
    public final Status status;
    public final String message;
    public final long time = System.currentTimeMillis();

    public VideoEventLog(long uid, String path, Type type, Status status, String message) {
        this.uid = uid;
        this.path = path;
        this.type = type;
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return "VideoEventLog{uid=" + uid + ", path=" + path + ", type=" + type + ", status=" + status
                + ", message=" + message + ", time=" + time + "}";
    }
}
