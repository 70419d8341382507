package unnamed;

/**
 * The anchor's keep-alive, run every few seconds while the create-live screen is in front. The
 * code names no request path for it, so it reports that, once per process, and sends nothing.
 */
public class LiveKeepAliveTask implements Runnable {

    private static volatile boolean reported = false;

    @Override
    public void run() {
        if (!reported) {
            reported = true;
            Logger.w("LiveKeepAliveTask", "no request path for the live keep-alive");
        }
    }
}
