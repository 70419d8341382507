package unnamed;

import android.app.RemoteAction;

/**
 * Helper for RemoteAction classes
 */
public final class RemoteActionUtils {
    /**
     * Returns whether the icon of the given action should be shown.
     */
    public static boolean isIconShown(RemoteAction remoteAction) {
        // RemoteAction and shouldShowIcon exist only from API level 26.
        return remoteAction.shouldShowIcon();
    }
}
