package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page ids for page logs, keyed by the page name (the simple class name without underscores).
 * AbsActivity.toPageId reads it; a name without an entry has no id.
 */
public final class PageIds {
    public static final Map<String, String> map = new ConcurrentHashMap<>();

    private PageIds() {
    }
}
