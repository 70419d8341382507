package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.live.shop.data.SpecDetail;

/**
 * A row of the product specification list: a saved specification (TYPE_SPEC), or the add tile
 * at the end of the list (TYPE_ADD), which carries no specification.
 */
public class SpecItem implements MultiItemEntity {
    public static final int TYPE_SPEC = 0;
    public static final int TYPE_ADD = 1;

    private final int itemType;
    private final SpecDetail specDetail;

    /** The add tile. */
    public SpecItem() {
        this.itemType = TYPE_ADD;
        this.specDetail = null;
    }

    public SpecItem(SpecDetail specDetail) {
        this.itemType = TYPE_SPEC;
        this.specDetail = specDetail;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** Null for the add tile. */
    public SpecDetail getSpecDetail() {
        return specDetail;
    }
}
