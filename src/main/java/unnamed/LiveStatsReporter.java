package unnamed;

/**
 * Logs the device's network traffic while a live is running, one line per report.
 */
public final class LiveStatsReporter {

    private static final String TAG = "LiveStatsReporter";

    private LiveStatsReporter() {
    }

    public static void report() {
        Logger.info(TAG, "tx " + TrafficStatsHelper.getTotalTxBytes() + " rx " + TrafficStatsHelper.getTotalRxBytes()
                + " net " + TrafficStatsHelper.getNetType());
    }
}
