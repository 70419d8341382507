/*
 * Maps a monitor type string to a new LogMonitorBase instance. The default list holds only the net
 * watcher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WatcherFactory {
    public static LogMonitorBase createWatcher(String type) {
        switch (type) {
            case "android_anr":
                return new AnrWatcher();
            case "android_net":
                return new NetWatcherScheduler();
            case "android_block":
                return new LogMonitorStarter();
            case "android_crash":
                return new CrashReportingApplication();
            // An unknown type gives null, while a null type throws NullPointerException from the
            // string switch.
            default:
                return null;
        }
    }

    public static List<LogMonitorBase> createDefaultWatchers() {
        List<LogMonitorBase> monitors = new ArrayList<>();
        // The default list always has exactly one entry, a new NetWatcherScheduler.
        monitors.add(WatcherFactory.createWatcher("android_net"));
        return monitors;
    }
}
