/*
 * Static pass-through that asks a ShortcutManager to remove the long-lived shortcuts with the
 * given IDs.
 */
package unnamed;

import android.content.pm.ShortcutManager;

import java.util.List;

/**
 * ShortcutManager wrapper
 */
public final class ShortcutHelper2
{
    public static void removeLongLived(ShortcutManager shortcutManager,
                                       List<String> shortcutIds) {
        shortcutManager.removeLongLivedShortcuts(shortcutIds);
    }
}
