package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Printer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The main looper's message printer that LogMonitorStarter installs: the looper prints a line
 * before and after each message, and a message that held the main thread longer than a second is
 * announced as a block (the broadcast BlockMonitor matches against its stack samples).
 */
public class LooperMessageLogger implements Printer {
    private static final long BLOCK_THRESHOLD_MS = 1000;

    public final Context context;
    public final LogMonitorStarter monitor;
    public long dispatchStart = 0;

    public LooperMessageLogger(Context context, LogMonitorStarter monitor) {
        this.context = context;
        this.monitor = monitor;
    }

    @Override
    public void println(String line) {
        if (line.startsWith(">>>>> Dispatching")) {
            dispatchStart = System.currentTimeMillis();
        } else if (line.startsWith("<<<<< Finished") && dispatchStart != 0) {
            long finish = System.currentTimeMillis();
            if (finish - dispatchStart > BLOCK_THRESHOLD_MS) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.weidian.blockcannary")
                        .putExtra("block_happen_time", dispatchStart).putExtra("block_finish_time", finish));
            }
            dispatchStart = 0;
        }
    }
}
