package unnamed;

/**
 * A panel bound to the trigger view that opens it.
 */
public interface BindingPanel {
    boolean isReady();

    int getBindingTriggerViewId();

    boolean isShowing();
}
