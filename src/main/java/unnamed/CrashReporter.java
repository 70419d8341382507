package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records what goes wrong. Messages and breadcrumbs are logged and kept in a bounded trail;
 * a reported exception is logged with its stack trace followed by that trail, the way a crash
 * report carries the logs that led to it. Marks time named steps until they are committed.
 * Everything stays on the device.
 */
public final class CrashReporter {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static final String TAG = "CrashReporter";

    /**
     * Breadcrumbs kept; the oldest one is dropped when a new one would pass this.
     */
    private static final int MAX_TRAIL = 64;

    private static final ArrayDeque<String> trail = new ArrayDeque<>();
    private static final Map<String, Long> marks = new LinkedHashMap<>();

    private CrashReporter() {
    }

    /**
     * True when the app is built debuggable; false before the application is up.
     */
    public static boolean isDebugMode() {
        try {
            Context context = app();
            return context != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void report(Throwable throwable) {
        record(TAG, throwable);
    }

    public static void report(String msg) {
        record(TAG, new Exception(msg));
    }

    public static void report(String tag, Object detail) {
        if (detail instanceof Throwable) {
            record(tag, (Throwable) detail);
        } else {
            record(tag, new Exception(String.valueOf(detail)));
        }
    }

    public static void logException(Throwable throwable) {
        record(TAG, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        record(tag, throwable);
    }

    public static void logError(Throwable throwable) {
        record(TAG, throwable);
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void log(String msg) {
        log(Log.INFO, TAG, msg);
    }

    public static void log(Throwable throwable) {
        record(TAG, throwable);
    }

    public static void log(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void log(int priority, String tag, String msg) {
        String name = tag == null ? TAG : tag;
        Log.println(priority, name, String.valueOf(msg));
        leave(name + ": " + msg);
    }

    public static void logMessage(String msg) {
        log(Log.INFO, TAG, msg);
    }

    public static void logMessage(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void leaveBreadcrumb(String crumb) {
        leave(crumb);
    }

    /**
     * Notes the time of a named step; a step marked again keeps its latest time.
     */
    public static void mark(String name) {
        synchronized (marks) {
            marks.put(name, System.currentTimeMillis());
        }
    }

    /**
     * Writes the marked steps, each with its time after the first one, as one breadcrumb and
     * starts over.
     */
    public static void commitMarks() {
        StringBuilder builder = new StringBuilder("marks:");
        synchronized (marks) {
            long first = -1;
            for (Map.Entry<String, Long> entry : marks.entrySet()) {
                if (first < 0) {
                    first = entry.getValue();
                }
                builder.append(' ').append(entry.getKey()).append('=')
                        .append(entry.getValue() - first).append("ms");
            }
            marks.clear();
        }
        log(Log.INFO, TAG, builder.toString());
    }

    private static void leave(String crumb) {
        synchronized (trail) {
            if (trail.size() >= MAX_TRAIL) {
                trail.pollFirst();
            }
            trail.addLast(System.currentTimeMillis() + " " + crumb);
        }
    }

    private static void record(String tag, Throwable throwable) {
        StringBuilder builder = new StringBuilder(Log.getStackTraceString(throwable));
        synchronized (trail) {
            for (String crumb : trail) {
                builder.append("\n  | ").append(crumb);
            }
        }
        Log.e(tag == null ? TAG : tag, builder.toString());
        leave("reported " + throwable);
    }
}
