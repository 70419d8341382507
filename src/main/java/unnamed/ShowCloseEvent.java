package unnamed;

/**
 * Posted when the detail page of a show is torn down: the id of that show.
 */
public class ShowCloseEvent {
    public final long showId;

    public ShowCloseEvent(long showId) {
        this.showId = showId;
    }
}
