/*
 * Receives item events: single-item callbacks keyed by a non-null CacheKey2 for clicks, selection,
 * visibility, enablement, addition, removal and changes, plus batch add and remove callbacks that
 * pass the whole adapter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ItemEventListener {
    void onBatchRemoved(@NotNull BaseAdapter2<?, ?> adapter);

    void onClicked(@NotNull CacheKey2 key);

    void onHidden(@NotNull CacheKey2 key);

    void onBatchAdded(@NotNull BaseAdapter2<?, ?> adapter);

    void onSelected(@NotNull CacheKey2 key);

    void onRemoved(@NotNull CacheKey2 key);

    void onDisabled(@NotNull CacheKey2 key);

    void onUpdated(@NotNull CacheKey2 key);

    void onEnabled(@NotNull CacheKey2 key);

    void onChanged(@NotNull CacheKey2 key);

    void onLongClicked(@NotNull CacheKey2 key);

    void onAdded(@NotNull CacheKey2 key);

    void onShown(@NotNull CacheKey2 key);

    void onDeselected(@NotNull CacheKey2 key);
}
