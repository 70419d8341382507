package unnamed;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.OOMSoftReference;
import com.facebook.infer.annotation.Nullsafe;

import java.util.LinkedList;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not thread-safe. Callers must synchronize all access themselves.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
@NotThreadSafe
public class RecyclingPool<V> extends ObjectBucket<V> {
  // Emptied holders kept for reuse by addToFreeList.
  public LinkedList<OOMSoftReference<V>> freeItems = new LinkedList<>();

  public RecyclingPool(int bucketId, int maxNumThreads, int inUseThreads) {
    super(bucketId, maxNumThreads, inUseThreads, false);
  }

  @Override
  public void addToFreeList(V item) {
    // Reuses an emptied holder when one is available, so adding items does not allocate once the
    // pool is warm.
    OOMSoftReference<V> freeItem = freeItems.poll();
    if (freeItem == null) {
      freeItem = new OOMSoftReference<>();
    }

    freeItem.set(item);
    mFreeList.add(freeItem);
  }

  @Nullable
  @Override
  public V acquire() {
    // mFreeList must hold at least one item. poll() returns null on an empty list, and that null
    // is checked on the next line.
    OOMSoftReference<V> freeItem = (OOMSoftReference<V>) mFreeList.poll();
    Preconditions.checkNotNull(freeItem);
    V pair = freeItem.get();
    // Cleared before the holder is parked for reuse, so the pool does not keep the returned item
    // reachable.
    freeItem.clear();

    freeItems.add(freeItem);
    return pair;
  }
}
