package unnamed;

/**
 * The row kinds of GenericRecyclerViewAdapter. A ChatItem's view type is the index of its kind in
 * types, so the order follows ChatItem.TYPE_LIVE_COMMENT (0), ChatItem.TYPE_SYSTEM_NOTICE (1),
 * ChatItem.TYPE_SHOW_COMMENT (2) and ChatItem.TYPE_SHOW_HEADER (3).
 */
public enum FactoryType {
    LIVE_COMMENT(LiveCommentViewFactory.class),
    SYSTEM_NOTICE(SystemNoticeViewFactory.class),
    SHOW_COMMENT(ShowCommentViewFactory.class),
    SHOW_HEADER(ShowHeaderViewFactory.class);

    public static final FactoryType[] types = values();

    private final Class<? extends ViewFactory> factoryClass;

    FactoryType(Class<? extends ViewFactory> factoryClass) {
        this.factoryClass = factoryClass;
    }

    public Class<? extends ViewFactory> getFactoryClass() {
        return factoryClass;
    }
}
