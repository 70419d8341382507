package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

/**
 * The app's log facade. Static calls take a tag and a message and go to android.util.Log at the
 * level their name says; a message that is a Throwable is written with its stack trace. Calls
 * without a tag log under DEFAULT_TAG. An instance logs under the simple class name of its owner.
 */
public class Logger {
    public static final String DEFAULT_TAG = "NiceLive";

    /**
     * Lines of a report file written to the log at most, so a huge transcoder log cannot flood
     * logcat.
     */
    private static final int MAX_REPORT_LINES = 200;

    private final String tag;

    public Logger() {
        this.tag = DEFAULT_TAG;
    }

    public Logger(Object owner) {
        this.tag = owner == null ? DEFAULT_TAG : owner.getClass().getSimpleName();
    }

    public static void verbose(String tag, Object msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, Object msg, Object extra) {
        println(Log.DEBUG, tag, join(msg, extra));
    }

    public static void debug(Object msg) {
        println(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        println(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void log(int priority, String tag, Object msg) {
        println(priority, tag, msg);
    }

    public static void i(String tag, Object msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        println(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object msg) {
        println(Log.INFO, tag, msg);
    }

    public static void w(String tag, Object msg) {
        println(Log.WARN, tag, msg);
    }

    public static void warn(Object msg) {
        println(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        println(Log.WARN, tag, msg);
    }

    public static void warn(String tag, Object msg, Object extra) {
        println(Log.WARN, tag, join(msg, extra));
    }

    public static void e(Object msg) {
        println(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void e(String tag, Object msg, Object extra) {
        println(Log.ERROR, tag, join(msg, extra));
    }

    public static void error(Object msg) {
        println(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, Object msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Object msg, Object extra) {
        println(Log.ERROR, tag, join(msg, extra));
    }

    /**
     * Writes a native log file (the transcoder's) to the log with its arguments; error reports go
     * out at error level. Nothing leaves the device.
     */
    public static void report(String logFile, JSONObject args, boolean error) {
        int priority = error ? Log.ERROR : Log.INFO;
        println(priority, "LogReport", "file=" + logFile + " args=" + args);
        if (logFile == null) {
            return;
        }
        File file = new File(logFile);
        if (!file.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            int count = 0;
            while ((line = reader.readLine()) != null && count < MAX_REPORT_LINES) {
                println(priority, "LogReport", line);
                count++;
            }
        } catch (Exception e) {
            println(Log.WARN, "LogReport", e);
        }
    }

    public void error(Throwable throwable) {
        println(Log.ERROR, tag, throwable);
    }

    public void logError(Throwable throwable) {
        println(Log.ERROR, tag, throwable);
    }

    public void logMessage(String msg) {
        println(Log.INFO, tag, msg);
    }

    private static Object join(Object msg, Object extra) {
        if (extra instanceof Throwable) {
            return msg + "\n" + Log.getStackTraceString((Throwable) extra);
        }
        return msg + " " + extra;
    }

    private static void println(int priority, String tag, Object msg) {
        String text;
        if (msg instanceof Throwable) {
            text = Log.getStackTraceString((Throwable) msg);
        } else {
            text = String.valueOf(msg);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
