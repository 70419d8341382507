/*
 * Counts elapsed time up from zero and shows it as HH:mm:ss. start2 launches a TickThread that
 * sleeps one second and sends message 0 to a TimeHandler on the main looper, which adds one to its
 * count and sets the text. stop clears the volatile running flag shared by both threads,
 * interrupts the thread, sends a reset and drops the handler. The count lives in the handler, so
 * after stop getTime reads 0 and the next start2 counts from zero.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class TimeTextView extends AppCompatTextView {
    public TimeHandler handler;
    public volatile boolean running;
    public Thread timerThread;

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.running = false;
        this.handler = new TimeHandler(this);
    }

    // Formats seconds as HH:mm:ss, capped at 99:59:59.
    public static String formatTime(int totalSeconds) {
        // Zero and negative input both give "00:00:00".
        if (totalSeconds <= 0) {
            return "00:00:00";
        }
        int minutes = totalSeconds / 60;
        int hours;
        int seconds;
        if (minutes < 60) {
            seconds = totalSeconds % 60;
            hours = 0;
        } else {
            hours = minutes / 60;
            // 360000 seconds or more is at least 100 hours and returns the cap.
            if (hours > 99) {
                return "99:59:59";
            }
            minutes %= 60;
            // E.g. 3725 gives 62 minutes, so hours 1, minutes 2 and seconds 3725 - 3600 - 120 = 5,
            // shown as "01:02:05".
            seconds = totalSeconds - hours * 3600 - minutes * 60;
        }
        return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    public static String twoDigits(int i) {
        // Only 0 to 9 are padded; e.g. 7 gives "07", while -5 stays "-5".
        return (i < 0 || i >= 10) ? String.valueOf(i) : "0" + Integer.toString(i);
    }

    public void start2() {
        // The handler is null after stop, so a new one is made with its count back at 0.
        if (this.handler == null) {
            this.handler = new TimeHandler(this);
        }
        this.running = true;
        Thread thread = this.timerThread;
        // An alive thread is reused, so repeated calls do not start a second ticker.
        if (thread == null || !thread.isAlive()) {
            this.timerThread = new TickThread();
            this.timerThread.start();
        }
    }

    public void stop() {
        try {
            this.running = false;
            if (this.timerThread != null) {
                this.timerThread.interrupt();
            }
            if (this.handler != null) {
                // Sent before the field is nulled; the message keeps its own handler reference, so
                // the text still resets to 00:00:00.
                this.handler.sendMessage(this.handler.obtainMessage(1));
            }
            this.timerThread = null;
            this.handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTime() {
        return this.handler == null ? 0 : this.handler.seconds;
    }

    // Sends a tick to the handler once a second while running.
    public class TickThread extends Thread {
        public TickThread() {
        }

        @Override
        public void run() {
            while (TimeTextView.this.running) {
                try {
                    // An interrupt during sleep lands in the catch, and the loop then checks
                    // running again and ends after stop.
                    sleep(1000L);
                    // Read into a local because stop may null the field from another thread.
                    TimeHandler h = TimeTextView.this.handler;
                    if (h != null) {
                        h.sendMessage(h.obtainMessage(0));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // what 0 adds a second, what 1 resets the count.
    public static class TimeHandler extends Handler {
        /**
         * Counts ticks received rather than measured wall-clock time.
         */
        public int seconds;
        /**
         * Weak so queued messages do not keep the view alive; messages arriving after it is
         * collected are dropped.
         */
        public final WeakReference<TimeTextView> viewRef;

        public TimeHandler(TimeTextView timeTextView) {
            // Bound to the main looper, so setText always runs on the UI thread.
            super(Looper.getMainLooper());
            this.seconds = 0;
            this.viewRef = new WeakReference<>(timeTextView);
        }

        @Override
        public void handleMessage(@NotNull Message message) {
            TextView textView = this.viewRef.get();
            if (textView == null) {
                return;
            }
            int i = message.what;
            // Message values other than 0 and 1 are ignored.
            if (i != 0) {
                if (i == 1) {
                    this.seconds = 0;
                    textView.setText(TimeTextView.formatTime(0));
                    return;
                }
                return;
            }
            int elapsed = this.seconds + 1;
            this.seconds = elapsed;
            textView.setText(TimeTextView.formatTime(elapsed));
        }
    }
}
