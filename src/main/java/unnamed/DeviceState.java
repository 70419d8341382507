package unnamed;

/**
 * Young-mode state of this device. While the young-mode limit page is showing, clicks that would
 * leave it (links in text and so on) are blocked.
 */
public final class DeviceState {

    private static final DeviceState INSTANCE = new DeviceState();

    private volatile boolean limitPageShowing;

    private DeviceState() {
    }

    public static DeviceState getInstance() {
        return INSTANCE;
    }

    public void setLimitPageShowing(boolean showing) {
        this.limitPageShowing = showing;
    }

    /**
     * True while the young-mode limit page is showing.
     */
    public static boolean isClickBlocked() {
        return INSTANCE.limitPageShowing;
    }
}
