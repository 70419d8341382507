/*
 * Reports whether something is enabled, and its integer priority.
 */
package unnamed;

public interface ToggleState {
    boolean isEnabled();
    int getPriority();
}
