/*
 * Reports whether a launcher shortcut is cached, by delegating to ShortcutInfo.isCached.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

public final class ShortcutUtils {
  public static boolean isCachedShortcut(ShortcutInfo shortcutInfo) {
    return shortcutInfo.isCached();
  }
}
