package unnamed;

/**
 * A tile of the photo list on the publish screen: a picked photo (type 0) or, made without a
 * media item, the add button at the end (type 1).
 */
public class PhotoItem {
    public final MediaItem mediaItem;

    public PhotoItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public PhotoItem() {
        this(null);
    }

    public int getItemType() {
        return mediaItem != null ? 0 : 1;
    }
}
