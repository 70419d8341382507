package unnamed;

/**
 * A chat input panel opened by a trigger view (the menu button).
 */
public interface ChatMenuTrigger {
    boolean isMenuEnabled();

    int getBindingTriggerViewId();

    boolean isShowing();
}
