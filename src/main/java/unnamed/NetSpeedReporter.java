package unnamed;

/**
 * Writes the result of a network speed test of one url to the log.
 */
public final class NetSpeedReporter {
    private NetSpeedReporter() {
    }

    /** The two values FFMpegTranscoder.test_network_speed fills in for url. */
    public static void report(String url, int first, int second) {
        Logger.info("NetSpeedReporter", url + " " + first + " " + second);
    }
}
