package unnamed;

import com.quaronia.common.data.enumerable.Tag;

/**
 * A view that shows a tag and hands back the tag it shows, with its current position.
 */
public interface TagDataSource {
    Tag getData();
}
