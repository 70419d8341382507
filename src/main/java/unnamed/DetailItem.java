package unnamed;

/**
 * One row of a replay detail list: what the row shows (data) and which kind of view draws it.
 * The row kinds are ordered as the list shows them: header, feed info, replay info, comments.
 */
public abstract class DetailItem extends ListItem {
    public static final int TYPE_REPLAY_HEADER = 0;
    public static final int TYPE_FEED_INFO = 1;
    public static final int TYPE_REPLAY_INFO = 2;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_COUNT = 4;

    protected DetailItem(Object data) {
        this.data = data;
    }

    public abstract int getViewType();
}
