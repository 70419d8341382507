package unnamed;

import android.content.Context;

import java.util.Collections;

/**
 * One of the app's monitors, made by WatcherFactory for its log type. start sets it going: its
 * init, then its crash handler; what it finds goes up through report as a log event.
 */
public abstract class LogMonitorBase {

    public void init(Context context) {
    }

    public void installCrashHandler(Context context) {
    }

    public void start(Context context) {
        init(context);
        installCrashHandler(context);
    }

    public void report(BaseLogEvent event) {
        UploadManager.upload(Collections.singletonList(event));
    }
}
