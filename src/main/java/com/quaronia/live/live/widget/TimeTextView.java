/*
 * Shows an elapsed-time counter as HH:MM:SS. startTimer launches a background TimerThread that,
 * while running is true, posts a tick to TimeHandler once a second; the handler, bound to the main
 * looper, increments its count and sets the text. stop clears running, interrupts the thread,
 * posts a reset that sets the text back to 00:00:00, and drops both references, so the next
 * startTimer begins from zero with a fresh handler.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class TimeTextView extends AppCompatTextView {
    /**
     * Volatile so the timer thread sees the write from stop and leaves its loop.
     */
    public volatile boolean running = false;
    public Thread timerThread;
    public TimeHandler handler = new TimeHandler(this);

    public class TimerThread extends Thread {
        public TimerThread() {
        }

        @Override
        public void run() {
            while (TimeTextView.this.running) {
                try {
                    // An interrupt from stop ends this sleep early; the loop then sees running
                    // false and exits.
                    sleep(1000);
                    // Read into a local because stop may set the field to null between the check
                    // and the send.
                    TimeHandler timeHandler = TimeTextView.this.handler;
                    if (timeHandler != null) {
                        timeHandler.sendMessage(timeHandler.obtainMessage(0));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static, holding the view weakly, so queued messages don't keep the view in memory. The
     * Handler binds to the main Looper, so setText runs there and not on the timer thread.
     */
    public static class TimeHandler extends Handler {
        /**
         * Seconds counted so far; changed only on the main thread through handleMessage.
         */
        public int count = 0;
        public final WeakReference<TimeTextView> viewRef;

        public TimeHandler(TimeTextView timeTextView) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(timeTextView);
        }

        @Override
        public void handleMessage(@NotNull Message message) {
            TimeTextView timeTextView = this.viewRef.get();
            if (timeTextView != null) {
                int what = message.what;
                if (what == 0) {
                    this.count++;
                    timeTextView.setText(TimeTextView.formatSeconds(this.count));
                } else if (what == 1) {
                    this.count = 0;
                    timeTextView.setText(TimeTextView.formatSeconds(this.count));
                }
            }
        }
    }

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Zero-pads 0 through 9 to two digits; negatives and larger numbers come back unchanged.
     */
    public static String padTwoDigits(int i) {
        if (i < 0 || i >= 10) {
            return String.valueOf(i);
        }
        return "0" + Integer.toString(i);
    }

    /**
     * For 3725 seconds: minutes 62, so hours 1, minutes 2, seconds 3725 - 3720 = 5, giving
     * "01:02:05". Zero or less gives "00:00:00", and from 360000 seconds on (hours over 99) it
     * caps at "99:59:59".
     */
    public static String formatSeconds(int i) {
        int hours;
        int seconds;
        if (i <= 0) {
            return "00:00:00";
        }
        int minutes = i / 60;
        if (minutes < 60) {
            seconds = i % 60;
            hours = 0;
        } else {
            hours = minutes / 60;
            if (hours > 99) {
                return "99:59:59";
            }
            minutes %= 60;
            seconds = i - ((minutes * 60) + (hours * 3600));
        }
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public void startTimer() {
        if (this.handler == null) {
            this.handler = new TimeHandler(this);
        }
        this.running = true;
        Thread thread = this.timerThread;
        // Only starts a new thread when none is alive, so repeated calls don't stack timers.
        if (thread == null || !thread.isAlive()) {
            this.timerThread = new TimerThread();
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
                TimeHandler timeHandler = this.handler;
                timeHandler.sendMessage(timeHandler.obtainMessage(1));
            }
            this.timerThread = null;
            this.handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 after stop, since the handler has been dropped.
     */
    public int getTime() {
        TimeHandler timeHandler = this.handler;
        if (timeHandler == null) {
            return 0;
        }
        return timeHandler.count;
    }
}
