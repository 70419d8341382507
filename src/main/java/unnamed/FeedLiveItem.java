package unnamed;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.live.live.data.Live;

/**
 * One cell of the live bar above the feed: the leading "start a live" cell (no live, type 0) or
 * a running live (type 1). Each cell carries whether its avatar rings animate.
 */
public final class FeedLiveItem implements MultiItemEntity {
    public static final int TYPE_START = 0;
    public static final int TYPE_LIVE = 1;

    @Nullable
    public final Live live;

    /** The avatar rings spread while this is true. */
    public boolean shouldStartRings;

    /** The leading "start a live" cell. */
    public FeedLiveItem() {
        this(null);
    }

    public FeedLiveItem(@Nullable Live live) {
        this.live = live;
    }

    @Nullable
    public Live getLive() {
        return live;
    }

    @Override
    public int getItemType() {
        return live == null ? TYPE_START : TYPE_LIVE;
    }

    public boolean getAnimating() {
        return shouldStartRings;
    }

    public void setAnimating(boolean animating) {
        this.shouldStartRings = animating;
    }
}
