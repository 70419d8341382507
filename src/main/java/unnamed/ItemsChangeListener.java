/*
 * Callback interface notified with the scope and collection of items that changed.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ItemsChangeListener extends BaseListener {
    void onItemsChanged(@NotNull ChangeScope scope, @NotNull Collection<SyncItem> items);
}
