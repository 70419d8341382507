package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;

/**
 * What a feed card's like and share views work on: a show or a live replay, with the kind telling
 * which one is set. allCommentsLoaded is true once no further comment page is expected.
 */
public class FeedItem {

    public enum Type {
        TYPE_SHOW, TYPE_LIVE_REPLAY
    }

    public Type type;
    public Show show;
    public LiveReplay replay;
    public boolean allCommentsLoaded;

    public static class Builder {
        public Type type;
        public Show show;
        public LiveReplay replay;
        public boolean allCommentsLoaded;

        public Builder setShow(Show show) {
            this.show = show;
            this.type = Type.TYPE_SHOW;
            return this;
        }

        public Builder show(Show show) {
            return setShow(show);
        }

        public Builder setLiveReplay(LiveReplay replay) {
            this.replay = replay;
            this.type = Type.TYPE_LIVE_REPLAY;
            return this;
        }

        public FeedItem build() {
            FeedItem item = new FeedItem();
            item.type = type;
            item.show = show;
            item.replay = replay;
            item.allCommentsLoaded = allCommentsLoaded;
            return item;
        }
    }
}
