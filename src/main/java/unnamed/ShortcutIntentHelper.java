/*
 * Wraps ShortcutManager.createShortcutResultIntent to obtain the result intent for a given
 * shortcut.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public final class ShortcutIntentHelper {
    public static Intent createResultIntent(ShortcutManager sm, ShortcutInfo shortcut) {
        return sm.createShortcutResultIntent(shortcut);
    }
}
