/*
 * Passes a query-flags value to ShortcutManager.getShortcuts and returns the shortcuts it reports.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutHelper {

    public static List<ShortcutInfo> getShortcuts(ShortcutManager shortcutManager, int queryFlags) {
        return shortcutManager.getShortcuts(queryFlags);
    }
}
