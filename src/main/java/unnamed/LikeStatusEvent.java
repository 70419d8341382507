package unnamed;

/**
 * Posted when the like state of a show changes: the show's id and whether it is now liked.
 */
public class LikeStatusEvent {
    public long showId;
    public boolean liked;

    public LikeStatusEvent(long showId, boolean liked) {
        this.showId = showId;
        this.liked = liked;
    }
}
