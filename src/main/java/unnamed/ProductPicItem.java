package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A tile of the product picture list: a picture (type 0) shown from its url, or the add tile
 * (type 1, SpecItem.TYPE_ADD) at the end of the list.
 */
public class ProductPicItem implements MultiItemEntity {
    private final int itemType;
    private final String url;

    /** The add tile. */
    public ProductPicItem() {
        this.itemType = SpecItem.TYPE_ADD;
        this.url = null;
    }

    public ProductPicItem(String url) {
        this.itemType = 0;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** Null for the add tile. */
    public String getUrl() {
        return url;
    }
}
