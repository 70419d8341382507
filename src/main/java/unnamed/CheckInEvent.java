package unnamed;

/**
 * Posted when the check-in state changes: whether the check-in center entry shows, and whether
 * it carries the "not signed today" dot.
 */
public class CheckInEvent {
    public final boolean show;
    public final boolean showDot;

    public CheckInEvent(boolean show, boolean showDot) {
        this.show = show;
        this.showDot = showDot;
    }
}
