package unnamed;

import java.util.Arrays;

/**
 * Maps flat list positions to an (adapter, offset) pair across sub-adapters. Counts and offsets
 * are cached lazily. The arrays hold room for 128 adapters and never grow, so adapter indexes must stay
 * below that.
 */
public class PositionIndex {

  /**
   * The initial number of groups which can lazily be indexed immediately after creating the
   * instance.
   */
  private static final int INITIAL_GROUP_INDEX_COUNT = 128;

  /**
   * The underlying {@link ComposedAdapterRegistry}.
   */
  public ComposedAdapterRegistry source;

  /**
   * The cached item counts of the registered sub-adapters. `-1` marks an invalid cache for that
   * item.
   */
  public int[] itemCounts;

  /**
   * The cached position offsets for every sub-adapter. (i.e.: At what "global position" a
   * sub-adapter starts).
   *
   * Example:
   * Adapter 1 (item count 3), Adapter 2 (item count 10), Adapter 3 (item count 5)
   *
   * Offsets: [0, 3, 13, 18]
   */
  public int[] offsets;

  /**
   * The cached item count over all sub-adapters. `-1` marks an invalid cache.
   */
  public int cachedTotal;

  /**
   * The last position in {@link #itemCounts} up to where the adapter counts are already determined.
   */
  public int lastIndexedPosition;

  public PositionIndex(ComposedAdapterRegistry source) {
    this.source = source;
    cachedTotal = -1;

    itemCounts = new int[INITIAL_GROUP_INDEX_COUNT];

    offsets = new int[INITIAL_GROUP_INDEX_COUNT + 1];
    // Only itemCounts uses -1 for "unset". offsets[0] is never written, so it stays 0, and only
    // entries up to lastIndexedPosition are read.
    Arrays.fill(itemCounts, -1);
  }

  /**
   * Returns the packed (adapter, offset), NO_ID past the end, or -1 for -1. Example with offsets
   * [0, 3, 13, 18] and position 5: the search misses, the scan starts at adapter 1, and the result
   * is adapter 1, offset 2.
   */
  public long findPosition(int flatPosition) {
    int adapterPosition = -1;

    if (flatPosition == -1) {
      return -1L;
    }

    int[] positions = offsets;
    int searchIndex = lastIndexedPosition;
    int adapterOffset = 0;
    int index = Arrays.binarySearch(positions, 0, searchIndex, flatPosition);

    // An exact hit is the first position of that adapter. If that adapter is empty, the scan moves
    // on to the next non-empty one.
    if (index >= 0) {
      adapterPosition = index;
    } else {
      // Start the linear scan at the last known offset below the position.
      index = Math.max(0, ~index - 1);
      adapterOffset = -1;
    }

    int adapterCount = source.getAdapterCount();
    int adapterStart = offsets[index];

    // Counts come through getItemCountAt, so the scan also fills the cache.
    while (index < adapterCount) {
      int adapterEnd = getItemCountAt(index) + adapterStart;

      if (adapterEnd > flatPosition) {
        adapterOffset = flatPosition - adapterStart;
        adapterPosition = index;
        break;
      }

      index++;
      adapterStart = adapterEnd;
    }

    if (adapterPosition >= 0 && index < adapterCount) {
      return ComposedAdapterRegistry.pack(adapterPosition, adapterOffset);
    }

    return ComposedAdapterRegistry.NO_ID;
  }

  /**
   * Fetches and caches a count on first use. When positions are asked for in order, the next
   * offset is filled in as well.
   */
  public int getItemCountAt(int position) {
    int count = itemCounts[position];

    if (count != -1) {
      return count;
    }

    count = source.getAdapter(position).getItemCount();
    itemCounts[position] = count;

    // Shift the next offset to have a cached version (if the counts were triggered in order, we can
    // immediately calculate the whole offset array). Otherwise the offsets are handled in `getOffsetAt`.
    if (position == lastIndexedPosition) {
      offsets[position + 1] = offsets[position] + count;
      lastIndexedPosition++;
    }

    return count;
  }

  /**
   * Past the cached prefix, adds up counts from the last cached offset. Uncached counts met in
   * order also extend the prefix.
   */
  public int getOffsetAt(int indexInGroup) {
    if (indexInGroup <= lastIndexedPosition) {
      return offsets[indexInGroup];
    }

    int adapterCount = source.getAdapterCount();

    // Sum up the item counts from the last cached offset.
    int offset = offsets[lastIndexedPosition];

    for (int i = lastIndexedPosition; i < indexInGroup; i++) {
      offset += getItemCountAt(i);
    }

    return offset;
  }

  public int getTotalCount() {
    if (cachedTotal == -1) {
      cachedTotal = computeTotalCount();
    }

    return cachedTotal;
  }

  public int toFlatPosition(int adapterPosition, int adapterOffset) {
    return getOffsetAt(adapterPosition) + adapterOffset;
  }

  /**
   * Offsets are not cleared; they are rebuilt from offsets[0] as counts are fetched again.
   */
  public void invalidate() {
    cachedTotal = -1;
    lastIndexedPosition = 0;
    Arrays.fill(itemCounts, -1);
  }

  /**
   * Drops one count and moves the prefix back so later offsets get recomputed. Counts of the other
   * adapters stay cached.
   */
  public void invalidateItem(int position) {
    cachedTotal = -1;
    lastIndexedPosition = Math.min(lastIndexedPosition, position);
    itemCounts[position] = -1;
  }

  /**
   * After release, any further call throws a NullPointerException.
   */
  public void release() {
    source = null;
    itemCounts = null;
    offsets = null;
  }

  /**
   * Computes the total of the registered sub-adapters on the registry.
   *
   * @return The total amount of registered items.
   */
  public final int computeTotalCount() {
    int adapterCount = source.getAdapterCount();

    if (adapterCount == 0) {
      return 0;
    }

    int lastItemIndex = adapterCount - 1;

    // Counts 3, 10 and 5 give 13 + 5 = 18.
    return getOffsetAt(lastItemIndex) + getItemCountAt(lastItemIndex);
  }
}
