/*
 * Reports whether the ShortcutManager accepts pinned-shortcut requests, an API 26 call.
 */
package unnamed;

import android.content.pm.ShortcutManager;

public final class ShortcutSupport {
    public static boolean isPinShortcutSupported(ShortcutManager shortcutManager) {
        return shortcutManager.isRequestPinShortcutSupported();
    }
}
