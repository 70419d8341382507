package unnamed;

/**
 * The address a stream or image is fetched from: its host name and the IP used for it, and
 * where that IP came from (type: 1 when it came with the play URL itself, other values for the
 * DNS lookups that produced it). An empty ip means the host is connected to by name.
 */
public class PlaybackSource {
    public final int type;
    public String host;
    public String ip;

    public PlaybackSource(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PlaybackSource{type=" + type + ", host=" + host + ", ip=" + ip + "}";
    }
}
