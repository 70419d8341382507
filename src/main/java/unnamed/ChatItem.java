package unnamed;

/**
 * One row of the live-room chat list. data is the model the row shows; the view type picks the
 * row's view factory in GenericRecyclerViewAdapter.
 */
public abstract class ChatItem {
    /**
     * View type of a user comment row.
     */
    public static final int TYPE_LIVE_COMMENT = 0;
    /**
     * View type of a system notice row.
     */
    public static final int TYPE_SYSTEM_NOTICE = 1;
    /**
     * View type of a comment row under a show in the show detail list.
     */
    public static final int TYPE_SHOW_COMMENT = 2;
    /**
     * View type of the show itself, the first row of the show detail list.
     */
    public static final int TYPE_SHOW_HEADER = 3;

    public final Object data;
    public final int viewType;

    public ChatItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The row's item id for the adapter: the identity of the model it shows, so the same model
     * keeps the same id while it stays in the list.
     */
    public long getId() {
        return System.identityHashCode(data);
    }
}
