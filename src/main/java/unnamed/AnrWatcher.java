package unnamed;

/**
 * The "android_anr" monitor WatcherFactory makes. No caller names a member of it and no code of
 * its own is in any file, so it adds nothing to the base monitor.
 */
public class AnrWatcher extends LogMonitorBase {
}
