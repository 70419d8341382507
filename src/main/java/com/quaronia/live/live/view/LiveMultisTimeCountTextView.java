/*
 * Text view that shows the time elapsed since a start moment as hh:mm:ss inside the
 * live_multis_time_count string. start creates a one-thread scheduler that runs ticker every
 * second with no initial delay. Each tick computes whole seconds since startTime off the main
 * thread and posts the formatted text to the UI thread through WorkerPool. stop hides the view,
 * shuts the scheduler down and clears running, so start can be called again.
 */
package com.quaronia.live.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.live.R;

import java.text.DecimalFormat;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.NamedThreadFactory;
import unnamed.WorkerPool;

@SuppressLint("AppCompatCustomView")
public class LiveMultisTimeCountTextView extends TextView {
    /**
     * Volatile because the scheduler thread reads startTime and running while other threads write
     * them.
     */
    private volatile long startTime;
    private volatile boolean running = false;
    private ScheduledExecutorService scheduler;
    private Runnable ticker = new Runnable() {
        public void run() {
            // Example: 3725 seconds gives hours 3725/3600 = 1, minutes 3725%3600/60 = 2 and
            // seconds 3725%60 = 5, shown as 01:02:05; hours above 99 print with more digits.
            int intervalTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
            final String timeText = String.format("%s:%s:%s",
                    new DecimalFormat("00").format(intervalTime / 3600),
                    new DecimalFormat("00").format(intervalTime % 3600 / 60),
                    new DecimalFormat("00").format(intervalTime % 60));
            WorkerPool.runOnUiThread(() -> setTimeText(timeText));
        }
    };

    public LiveMultisTimeCountTextView(Context context) {
        this(context, null);
    }

    public LiveMultisTimeCountTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMultisTimeCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final synchronized void start(long attrStartTime) {
        // A second start while running is ignored, so the first start time and scheduler stay in
        // place.
        if (running) {
            return;
        }
        setText(String.format(getContext().getString(R.string.live_multis_time_count), "00:00:00"));
        //执行计时器线程
        scheduler = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("nice-live-multis-time-count"));
        // Zero or negative means counting starts now; otherwise the given epoch-millisecond time
        // is used, so a session started earlier shows its full duration.
        if (attrStartTime <= 0) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = attrStartTime;
        }

        scheduler.scheduleAtFixedRate(ticker, 0, 1000, TimeUnit.MILLISECONDS);
        running = true;
    }

    public final void stop() {
        setVisibility(GONE);
        try {
            if (scheduler != null && !scheduler.isShutdown()) {
                // shutdown stops further periodic runs but lets a tick already running finish, so
                // one more text update may still arrive after stop.
                scheduler.shutdown();
                scheduler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            running = false;
        }
    }

    private void setTimeText(String timeText) {
        setText(String.format(getContext().getString(R.string.live_multis_time_count), timeText));
    }
}
