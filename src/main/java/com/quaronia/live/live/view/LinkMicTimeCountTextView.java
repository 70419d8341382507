/*
 * A text view that shows how long a mic link has lasted. startCounting shows a zero duration,
 * creates a one-thread scheduler and runs a tick every second. Each tick computes HH:MM:SS from
 * startTimeMillis and hands it to WorkerPool.post, whose task sets the text only while isRunning
 * is true. stopCounting hides the view, shuts the scheduler down and clears isRunning.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.NamedThreadFactory;
import unnamed.WorkerPool;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class LinkMicTimeCountTextView extends AppCompatTextView {


    /**
     * Volatile because the scheduler thread and the posted display task read these fields while
     * the caller's thread writes them.
     */
    public volatile boolean isRunning;
    public volatile long startTimeMillis;
    /**
     * Created anew by each startCounting, and set to null by stopCounting after shutdown.
     */
    @Nullable
    public ScheduledExecutorService executor;

    public LinkMicTimeCountTextView(@NotNull Context context) {
        super(context);
    }
    public LinkMicTimeCountTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public LinkMicTimeCountTextView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
    /**
     * Each format pads to at least two digits, so 5 becomes "05". Hours of 100 or more print all
     * their digits.
     */
    @NotNull
    public final DecimalFormat hourFormat = new DecimalFormat("00");
    @NotNull
    public final DecimalFormat minuteFormat = new DecimalFormat("00");
    @NotNull
    public final DecimalFormat secondFormat = new DecimalFormat("00");
    @NotNull
    public final Runnable updateRunnable = () -> updateTimeText(this);

    public final void postTimeText(final String timeText) {
        WorkerPool.post(() -> showTimeText(this, timeText));
    }

    /**
     * The isRunning check is inside the lock, so two concurrent starts cannot both create a
     * scheduler. A call made while already running is ignored and keeps the first start time.
     */
    public final synchronized void startCounting(final long startTime) {
        if (isRunning) {
            return;
        }
        StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
        // The link_mic_duration resource takes one argument. The zero text is shown at once, so
        // the view has text before the first tick arrives.
        final String format = String.format(getContext().getString(R.string.link_mic_duration), Arrays.copyOf(new Object[]{"00:00:00"}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        setText(format);
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("nice-live-link-time-count"));
        // A start time of zero or less means now, so counting begins at 00:00:00.
        startTimeMillis = (startTime <= 0L) ? System.currentTimeMillis() : startTime;
        final ScheduledExecutorService scheduledExecutorService = executor;
        Intrinsics.checkNotNull(scheduledExecutorService);
        scheduledExecutorService.scheduleAtFixedRate(updateRunnable, 0L, 1L, TimeUnit.SECONDS);
        isRunning = true;
    }

    /**
     * shutdown stops further ticks but lets a tick already running finish. isRunning is cleared in
     * finally even if shutdown throws, so a later startCounting can begin again.
     */
    public final void stopCounting() {
        this.setVisibility(View.GONE);
        try {
            ExecutorService executorService = executor;
            if (executorService != null) {
                Intrinsics.checkNotNull(executorService);
                if (!executorService.isShutdown()) {
                    final ExecutorService executor = this.executor;
                    Intrinsics.checkNotNull(executor);
                    executor.shutdown();
                    this.executor = null;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            isRunning = false;
        }
    }

    public static final void updateTimeText(LinkMicTimeCountTextView textView) {
        try {
            // Elapsed whole seconds are split into fields. Example: 3,725,000 ms gives 3725 s,
            // hours 1, minutes 125 / 60 = 2, seconds 5, so the text is "01:02:05".
            int seconds = (int)((System.currentTimeMillis() - textView.startTimeMillis) / 1000L);
            int hours = seconds / 3600;
            String hourText = textView.hourFormat.format(hours);

            int mins = (seconds % 3600) / 60;
            String minsText = textView.minuteFormat.format(mins);
            int secs = seconds % 60;
            String secsText = textView.secondFormat.format(secs);
            StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
            String format = String.format("%s:%s:%s", Arrays.copyOf(new Object[]{hourText, minsText, secsText
            }, 3));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView.postTimeText(format);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static final void showTimeText(LinkMicTimeCountTextView textView, final String timeText) {
        Intrinsics.checkNotNullParameter(timeText, "$timeText");
        // If the posted task runs after stopCounting, this check drops its text, so a stopped
        // counter keeps the last text it showed.
        if (textView.isRunning) {
            StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
            String string = textView.getContext().getString(R.string.link_mic_duration);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String format = String.format(string, Arrays.copyOf(new Object[]{timeText
            }, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            textView.setText(format);
        }
    }
}
