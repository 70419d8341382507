package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.util.LinkedList;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not thread-safe. Callers must synchronize all access themselves.
 */
@Nullsafe
@NotThreadSafe
public class RecyclingPool<V> extends ObjectBucket<V> {
  // Emptied holders kept for reuse by addToFreeList.
  public LinkedList<ValueHolder<V>> freeItems = new LinkedList<>();

  public RecyclingPool(int bucketId, int maxNumThreads, int inUseThreads) {
    super(bucketId, maxNumThreads, inUseThreads, false);
  }

  @Override
  public void addToFreeList(V item) {
    // Reuses an emptied holder when one is available, so adding items does not allocate once the
    // pool is warm.
    ValueHolder<V> freeItem = freeItems.poll();
    if (freeItem == null) {
      freeItem = new ValueHolder<>();
    }

    freeItem.set(item);
    freeList.add(freeItem);
  }

  @Nullable
  @Override
  public V acquire() {
    // freeList must hold at least one item. poll() returns null on an empty list, and that null is
    // checked on the next line.
    ValueHolder<V> freeItem = (ValueHolder<V>) freeList.poll();
    Checks.checkNotNull(freeItem);
    V pair = freeItem.get();
    // Cleared before the holder is parked for reuse, so the pool does not keep the returned item
    // reachable.
    freeItem.clear();

    freeItems.add(freeItem);
    return pair;
  }
}
