/*
 * Arms one-shot alarms that broadcast to AnalyticsAlarmReceiver, sharing the stored application
 * context as the registered state. Each call builds an equal PendingIntent, so setting an alarm
 * replaces the pending one and cancel matches it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quaronia.common.analytics.core.AnalyticsAlarmReceiver;

/**
 * Wakes AnalyticsAlarmReceiver to report the queued logs: register arms the first alarm,
 * the receiver arms the next one with scheduleNext, and unregister cancels it.
 */
public class AlarmScheduler {
    private static final long FIRST_DELAY_MS = 30000;

    /**
     * Null means unregistered; volatile so a set or clear on one thread is seen by the others.
     */
    private static volatile Context appContext;

    public static void register(Context context) {
        if (context == null) {
            return;
        }
        // The application context is kept so that no activity stays held.
        appContext = context.getApplicationContext();
        scheduleNext(FIRST_DELAY_MS);
    }

    public static void unregister(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : appContext;
        if (ctx == null) {
            return;
        }
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(pendingIntent(ctx));
        }
        // Cleared after cancelling, so a later scheduleNext from the receiver arms nothing.
        appContext = null;
    }

    /**
     * Arms the alarm delayMillis from now; does nothing while unregistered.
     */
    public static void scheduleNext(long delayMillis) {
        Context ctx = appContext;
        if (ctx == null) {
            return;
        }
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            // Counts from boot, sleep included, without waking the device: at elapsed 100000 ms, a
            // 30000 ms delay fires at 130000 ms or at the next wake.
            manager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delayMillis,
                    pendingIntent(ctx));
        }
    }

    private static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, AnalyticsAlarmReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
