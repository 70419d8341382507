package com.quaronia.media.utils;

import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the camera, recording and streaming code. Every line goes to logcat under TAG and is
 * also appended to a file in the cache directory, so a live's log can be uploaded when it ends
 * (see getLogFile). The file is started again once it passes MAX_FILE_SIZE.
 */
public final class LogUtil {
    public static final String TAG = "NiceMedia";
    private static final String FILE_NAME = "nice_media.log";
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024;
    private static final Object FILE_LOCK = new Object();

    private LogUtil() {
    }

    public static void info(String msg) {
        write(Log.INFO, msg, null);
    }

    public static void warning(String msg) {
        write(Log.WARN, msg, null);
    }

    public static void error(String msg) {
        write(Log.ERROR, msg, null);
    }

    public static void error(String msg, Throwable t) {
        write(Log.ERROR, msg, t);
    }

    /**
     * Verbose tracing of the pipelines, kept at debug level.
     */
    public static void logAll(String msg) {
        write(Log.DEBUG, msg, null);
    }

    /**
     * The file the lines are appended to; null before the application is up.
     */
    public static File getLogFile() {
        try {
            return new File(Utils.getApp().getCacheDir(), FILE_NAME);
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(int priority, String msg, Throwable t) {
        String text = t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t);
        Log.println(priority, TAG, text);
        File file = getLogFile();
        if (file == null) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (FILE_LOCK) {
            boolean append = !file.exists() || file.length() < MAX_FILE_SIZE;
            try (FileWriter writer = new FileWriter(file, append)) {
                writer.write(time + " " + levelName(priority) + " " + text + "\n");
            } catch (IOException e) {
                Log.w(TAG, "log file not written: " + e.getMessage());
            }
        }
    }

    private static String levelName(int priority) {
        switch (priority) {
            case Log.ERROR:
                return "E";
            case Log.WARN:
                return "W";
            case Log.INFO:
                return "I";
            default:
                return "D";
        }
    }
}
