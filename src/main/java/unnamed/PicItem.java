package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tile of a picked-pictures grid: a picture (type 0, with its path) or the add tile
 * (type 1, no path).
 */
public class PicItem implements MultiItemEntity {
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_PLACEHOLDER = 1;

    private final String path;
    private final int itemType;

    /** The add tile. */
    public PicItem() {
        this.path = null;
        this.itemType = TYPE_PLACEHOLDER;
    }

    public PicItem(String path) {
        this.path = path;
        this.itemType = TYPE_PICTURE;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
