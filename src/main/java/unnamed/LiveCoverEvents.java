package unnamed;

/**
 * Sources of a ChangeCoverEvent: which create screen's cover was tapped. LIVE is the camera live
 * page, COVER the radio (FM) page. Both are non-zero, since a ChangeCoverEvent made without a
 * source carries 0.
 */
public final class LiveCoverEvents {
    public static final int LIVE = 1;
    public static final int COVER = 2;

    private LiveCoverEvents() {
    }
}
