package unnamed;

/**
 * What a list adapter hands its row views besides the rows: the listener for taps in the rows
 * and the factory that draws the like avatars, and the binder that hands feed cards their media
 * views. Built once with a Builder.
 */
public class DisplayOptions {
    public final CommentActionListener listener;
    public final LikeAvatarFactory multiLikeAvatarFactory;
    public final ItemListener userListener;
    public final FeedShowBinder showBinder;

    private DisplayOptions(Builder builder) {
        this.listener = builder.listener;
        this.multiLikeAvatarFactory = builder.multiLikeAvatarFactory;
        this.userListener = builder.userListener;
        this.showBinder = builder.showBinder;
    }

    public static class Builder {
        public CommentActionListener listener;
        public LikeAvatarFactory multiLikeAvatarFactory;
        public ItemListener userListener;
        public FeedShowBinder showBinder;

        public Builder setCallback(CommentActionListener listener) {
            this.listener = listener;
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
