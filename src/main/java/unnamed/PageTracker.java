package unnamed;

import com.quaronia.common.analytics.DeviceInfoProvider;

/**
 * Remembers the page on screen for the analytics logs, for pages that are not activities of their
 * own (a channel of a list, a tab).
 */
public class PageTracker {
    public static volatile String currentPage;

    /**
     * page becomes the current page; previousPage is what the logs report as the page before it.
     */
    public static void trackPage(String page, String previousPage) {
        currentPage = page;
        DeviceInfoProvider.getInstance().setPreviousPage(previousPage);
    }

    /**
     * entered: pageId is now on screen. Otherwise pageId has just been left and becomes the
     * previous page of the next one.
     */
    public static void reportPage(String pageId, boolean entered) {
        if (entered) {
            currentPage = pageId;
        } else {
            DeviceInfoProvider.getInstance().setPreviousPage(pageId);
        }
    }
}
