/*
 * Arranges a delayed run of the net watcher, either as a JobScheduler job or as a broadcast alarm.
 * start chooses the job when shouldUseJobScheduler allows it. The job path sets up a static
 * JobScheduler once per process and schedules job id 2 for NetWatcherJobService, with any network
 * and a 10000 ms deadline. Otherwise scheduleAlarm replaces any pending broadcast alarm for the
 * upload action with a new one 10000 ms ahead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.quaronia.monitor.watcher.net.NetWatcherJobService;

import java.util.Calendar;

public class NetWatcherScheduler extends LogMonitorBase {
    public static volatile JobScheduler jobScheduler;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;

    // Some vendors' builds are kept on the alarm fallback instead of JobScheduler.
    public static boolean shouldUseJobScheduler() {
        // Traced case by case, with supportsJobScheduler giving the same answer on each call, the
        // result is true only when it returns true and the maker matches neither name in the
        // second test (case ignored). So a device from either of those makers gets false and uses
        // the alarm.
        String manufacturer = Build.MANUFACTURER;
        if (AppVersionUtils.isRecentVersion() && !AppVersionUtils.supportsJobScheduler()) {
            if (!"vivo".equalsIgnoreCase(manufacturer) && !"oppo".equalsIgnoreCase(manufacturer)) {
                return AppVersionUtils.supportsJobScheduler();
            }
            return false;
        } else if (!AppVersionUtils.supportsJobScheduler() || (!"meitu".equalsIgnoreCase(manufacturer) && !"oppo".equalsIgnoreCase(manufacturer))) {
            return AppVersionUtils.supportsJobScheduler();
        } else {
            return false;
        }
    }

    @TargetApi(21)
    public static synchronized void initJobScheduler(Context context) {
        // The static field plus the class lock mean the job is set up once per process; later
        // calls do nothing, whatever context they pass.
        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Cancels any earlier job with id 2 before the new one is scheduled under the same id.
            jobScheduler.cancel(2);
            JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(context.getPackageName(), NetWatcherJobService.class.getName()));
            // The 10000 ms override deadline lets the job run even if that condition is still unmet.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setExtras(new PersistableBundle());
            builder.setOverrideDeadline(10000L);
            Logger.d("NetWatcher", "initJobScheduler");
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public void start(Context context) {
        if (shouldUseJobScheduler()) {
            initJobScheduler(context);
        } else {
            scheduleAlarm(context);
        }
    }

    /**
     * Each call replaces the previous alarm and PendingIntent held by this instance.
     */
    public final synchronized void scheduleAlarm(Context context) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.quaronia.monitor.UPLOAD_NET_PLOG");
        // This only finds an existing broadcast and never creates one. Any pending alarm is
        // cancelled.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (broadcast != null) {
            this.alarmManager.cancel(broadcast);
            broadcast.cancel();
        }
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent and creates a new one for the
        // alarm.
        this.pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // The alarm fires 10000 ms from now.
        instance.add(Calendar.MILLISECOND, 10000);
        // A wall-clock alarm that does not wake the device.
        this.alarmManager.set(AlarmManager.RTC, instance.getTimeInMillis(), this.pendingIntent);
    }
}
