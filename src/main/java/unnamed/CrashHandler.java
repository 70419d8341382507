/*
 * Turns uncaught exceptions into an appended crash log and then ends the process. install builds a
 * handler that remembers whichever default handler was set before it, then registers itself in
 * that handler's place. On a crash, uncaughtException logs the throwable and calls writeCrashLog.
 * That method opens the log through openCrashLogStream, writes the text from buildCrashReport
 * (build fields, app version, language, times and stack trace) and kills the process. The
 * remembered handler runs only when the log could not be opened or written, because a successful
 * write ends the process first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;

public class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
    public Context context;
    /**
     * Handler that was the default when this one was constructed; a crash is passed on to it only
     * after a failed log write.
     */
    public java.lang.Thread.UncaughtExceptionHandler defaultHandler;


    /**
     * Captures the full printStackTrace output, causes included, as text by printing into an
     * in-memory byte buffer.
     */
    public final String stackTraceToString(java.lang.Throwable throwable) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(baos);
        throwable.printStackTrace(pw);
        // A PrintWriter over a stream buffers its output, so without this flush the byte buffer
        // could still be empty when it is read.
        pw.flush();
        String nf = new String(baos.toByteArray());
        pw.close();
        return nf;
    }

    public CrashHandler(Context context) {
        // install evaluates the constructor before swapping handlers, so this reads the previous
        // default; calling install twice chains the second handler to the first.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }

    public static void install(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
    }

    /**
     * Builds one report as KEY: value lines. The leading newline separates it from the previous
     * report, since the log file is opened for appending. TIME (the build time) and CURRENT each
     * appear as raw milliseconds followed by formatTime's text.
     */
    public final String buildCrashReport(Thread thread, Throwable throwable) {
        long now = System.currentTimeMillis();

        StringBuilder crash = new StringBuilder();
        crash.append("\n");
        crash.append("THREAD: ").append(thread).append("\n");
        crash.append("BRAND: ").append(Build.BRAND).append("\n");
        crash.append("CPU_ABI: ").append(Build.CPU_ABI).append("\n");
        crash.append("CPU_ABI2: ").append(Build.CPU_ABI2).append("\n");
        crash.append("DISPLAY: ").append(Build.DISPLAY).append("\n");
        crash.append("FINGERPRINT: ").append(Build.FINGERPRINT).append("\n");
        crash.append("HARDWARE: ").append(Build.HARDWARE).append("\n");
        crash.append("HOST: ").append(Build.HOST).append("\n");
        crash.append("ID: ").append(Build.ID).append("\n");
        crash.append("MANUFACTURER: ").append(Build.MANUFACTURER).append("\n");
        crash.append("MODEL: ").append(Build.MODEL).append("\n");
        crash.append("TIME: ").append(Build.TIME).append(" ").append(formatTime(Build.TIME)).append("\n");
        crash.append("TYPE: ").append(Build.TYPE).append("\n");
        crash.append("VERSION.INCREMENTAL: ").append(Build.VERSION.INCREMENTAL).append("\n");
        crash.append("VERSION.RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        crash.append("VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n");
        crash.append("LANG: ").append(context.getResources().getConfiguration().locale.getLanguage()).append("\n");
        // A failed package lookup shows here as the text null and as code 0, because the two
        // helpers return those on NameNotFoundException.
        crash.append("APP.VERSION.NAME: ").append(getVersionName()).append("\n");
        crash.append("APP.VERSION.CODE: ").append(getVersionCode()).append("\n");
        crash.append("CURRENT: ").append(now).append(" ").append(formatTime(now)).append("\n");
        crash.append(stackTraceToString(throwable));

        return crash.toString();

    }

    /**
     * Formats as year.month.day hour:minute:second:milliseconds in the default time zone,
     * zero-padding each field: minute 5 prints as 05 and millisecond 7 as 007.
     */
    public final String formatTime(long timeMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeMillis);
        Locale locale = Locale.CHINESE;
        Object[] fields = new Object[7];
        fields[0] = Integer.valueOf(instance.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1.
        fields[1] = Integer.valueOf(instance.get(Calendar.MONTH) + 1);
        fields[2] = Integer.valueOf(instance.get(Calendar.DAY_OF_MONTH));
        fields[3] = Integer.valueOf(instance.get(Calendar.HOUR_OF_DAY));
        fields[4] = Integer.valueOf(instance.get(Calendar.MINUTE));
        fields[5] = Integer.valueOf(instance.get(Calendar.SECOND));
        fields[6] = Integer.valueOf(instance.get(Calendar.MILLISECOND));
        return String.format(locale, "%04d.%02d.%02d %02d:%02d:%02d:%03d", fields);
    }

    /**
     * Creates the crash directory and the log file when missing, then opens the file in append
     * mode so each report follows the earlier ones. Any failure is logged and yields null, so the
     * caller must check for null and must close the stream it gets.
     */
    public final OutputStream openCrashLogStream() {
        try {
            File crashDir = new File(context.getExternalCacheDir(), "/crash/");
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
            File logFile = new File(crashDir, "crash_nice_live.log");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            return new FileOutputStream(logFile, true);
        } catch (Exception e) {
            Logger.e("CrashHandler", e);
        }
        return null;
    }

    public final int getVersionCode() {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public final String getVersionName() {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns without writing when no stream could be opened. Once the report is written, flushed
     * and closed, the process is killed, so the rest of uncaughtException runs only when opening
     * or writing failed.
     */
    public final void writeCrashLog(Thread thread, Throwable throwable) {
        try {
            OutputStream outputStream = openCrashLogStream();
            if (outputStream == null) {
                return;
            }
            outputStream.write(buildCrashReport(thread, throwable).getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            outputStream.close();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(@NotNull Thread thread, @NotNull Throwable throwable) {
        // Finalizer watchdog timeouts are ignored
        if (!"FinalizerWatchdogDaemon".equals(thread.getName()) || !(throwable instanceof TimeoutException)) {
            // Any other throwable is handled, including other exceptions on the watchdog thread;
            // an ignored watchdog timeout reaches neither the log file nor the previous handler.
            Logger.d("CrashHandler", throwable.toString());
            writeCrashLog(thread, throwable);
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
