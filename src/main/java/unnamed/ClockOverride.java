package unnamed;

/**
 * Lets the click-debounce time be held outside the listener (for example by a test that drives
 * clicks on a fixed clock). While an override time is set, listeners read and store their last
 * click time here.
 */
public class ClockOverride {

    private static volatile Long overriddenTime;

    public static boolean isOverridden() {
        return overriddenTime != null;
    }

    public static long overriddenTime() {
        Long time = overriddenTime;
        return time != null ? time : 0L;
    }

    public static void setOverriddenTime(long time) {
        overriddenTime = time;
    }
}
