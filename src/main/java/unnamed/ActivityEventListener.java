package unnamed;

import com.quaronia.common.data.enumerable.Shareable;

/**
 * What the pages of a screen hand up to their activity: a failed request to report, and an item
 * whose share panel should open.
 */
public interface ActivityEventListener {

    void onError(Throwable throwable);

    void onShareShow(Shareable shareable, PageType pageType);
}
