package unnamed;

/**
 * The outcome of an HttpDNS lookup: the host it is for (the fallback host when one was used)
 * and the address to reach it at, empty when there is none.
 */
public class HostResult {
    public final int type;
    public String host;
    public String ip;

    public HostResult(int type) {
        this.type = type;
    }
}
