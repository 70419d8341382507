package unnamed;

import com.quaronia.common.data.enumerable.Brand;

import java.util.List;

/**
 * The tag search's view of the recently used tags, kept by TagHistoryRepository (most recent
 * first).
 */
public final class TagHistoryManager {
    private static final TagHistoryManager INSTANCE = new TagHistoryManager();

    private TagHistoryManager() {
    }

    public static TagHistoryManager getInstance() {
        return INSTANCE;
    }

    public void addTag(Brand tag) {
        TagHistoryRepository.save(tag);
    }

    public List<Brand> getHistory() {
        return TagHistoryRepository.getHistoryTags();
    }

    public void remove(Brand tag) {
        TagHistoryRepository.remove(tag);
    }
}
