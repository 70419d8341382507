/*
 * Installs a process-wide default uncaught-exception handler that wraps each uncaught throwable in
 * an AndroidCrashEvent and passes it to the inherited report method.
 */
package unnamed;

import android.content.Context;

public class CrashReportingApplication extends LogMonitorBase {
    @Override
    public void installCrashHandler(Context context) {
        // This replaces whatever default handler was set before, for every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable exception) {
                        CrashReportingApplication.this.report(new AndroidCrashEvent(exception));
                    }
                }
        );
    }
}
