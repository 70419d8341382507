/*
 * A background thread samples the main thread's stack every 500 ms or so into a list that stops
 * growing at 256 entries. A local broadcast receiver takes block reports carrying a happen time
 * and a finish time. For each report it picks the first sample taken inside that window and passes
 * it to the listener's block callback as a BlockInfo. The sampler thread and the receiver share
 * the list, so every access locks on it. Sampling only starts after start() and loops until
 * stopped is true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class BlockMonitor extends Thread {
    public Context context;
    public LogMonitorBase listener;
    public boolean stopped = false;
    /**
     * Time of the last sample, from System.currentTimeMillis. Starting at 0 makes the first pass
     * of the loop take a sample straight away.
     */
    public long lastTick = 0;
    /**
     * Holds samples oldest first and is kept at 256 entries once full by the trim in run().
     */
    public List<StackSample> samples = new ArrayList<>(256);
    public BroadcastReceiver receiver;

    public BlockMonitor(Context context, LogMonitorBase listener) {
        this.context = context;
        this.listener = listener;
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long finishTime = intent.getLongExtra("block_finish_time", 0);
                long happenTime = intent.getLongExtra("block_happen_time", 0);
                // Note the argument order: finish time first, then happen time, matching the
                // parameters of findSampleBetween.
                StackSample sample = findSampleBetween(finishTime, happenTime);
                LogMonitorBase monitor = BlockMonitor.this.listener;
                if (null != sample && monitor != null && monitor.getBlockCallback() != null) {
                    monitor.getBlockCallback().onBlock(new BlockInfo(sample));
                }


            }
        }, new IntentFilter("com.weidian.blockcannary"));
    }

    /**
     * Both bounds are inclusive. For example, with happen 1000 and finish 1600, samples at 1000,
     * 1500 or 1600 all match, and the first matching one in list order is returned. Returns null
     * when no sample falls in the window.
     */
    public StackSample findSampleBetween(long blockfFinishTime, long blockHappenTime) {

        synchronized (samples) {
            for (StackSample sample : samples) {
                long sampleStartTime = sample.time;
                if (sampleStartTime >= blockHappenTime && sampleStartTime <= blockfFinishTime) {
                    return sample;
                }
            }
        }
        return null;
    }

    @Override
    public void run() {
        super.run();
        // Each pass checks the clock and takes a sample only once more than 500 ms have passed
        // since lastTick.
        while (!stopped) {
            if (System.currentTimeMillis() - lastTick > 500) {
                lastTick = System.currentTimeMillis();
                StackSample sample = new StackSample();
                sample.time = lastTick;
                sample.stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                synchronized (samples) {
                    samples.add(sample);
                }
            }
            synchronized (samples) {
                // Each pass adds at most one sample, so removing the oldest entry whenever the
                // size goes past 256 holds the list at 256.
                if (samples.size() > 256) {
                    samples.remove(0);
                }
            }
        }
    }
}
