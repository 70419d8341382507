package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list entity whose rows are tracked for exposure reports; its item type picks the row layout.
 */
public interface ExposableItem extends MultiItemEntity {
}
