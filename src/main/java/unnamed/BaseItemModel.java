package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of the vertical feed: a show with pictures, a short video or a live. The type picks
 * the page fragment; the timestamp is when the server sent the item, 0 when unknown.
 */
public abstract class BaseItemModel implements ItemEntity, MultiItemEntity {

    public long timestamp;

    /** The item came with the latest load and has not been shown yet. */
    public boolean isNew;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
