/*
 * Size-bounded cache keyed by T: each value gets a size from sizeOf, 1 by default, sizes are
 * summed in currentSize, and after each stored put the least recently accessed entries are dropped
 * until the total is at most sizeLimit. Replaced and dropped values are reported to onItemEvicted,
 * which subclasses can override along with sizeOf. get, put, remove and trimToSize are
 * synchronized; clear and evict reach the lock through trimToSize.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {
    public long currentSize;

    // Access-ordered, so iteration starts at the least recently used entry
    public final Map<T, Entry<Y>> map = new LinkedHashMap(100, 0.75f, true);
    /**
     * Equal to sizeLimit at construction; put and evict compare against sizeLimit, not this field.
     */
    public final long maxSize;
    public long sizeLimit;

    public LruCache2(long size) {
        this.maxSize = size;
        this.sizeLimit = size;
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry;
        entry = this.map.get(key);
        return entry != null ? entry.value : null;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y y) {
        int size = sizeOf(y);
        long j = size;
        // A value whose size is at least the limit is never stored: it goes straight to
        // onItemEvicted and null is returned, leaving any existing entry for key untouched. E.g. a
        // limit of 1 with the default size of 1 rejects every put.
        if (j >= this.sizeLimit) {
            onItemEvicted(key, y);
            return null;
        }
        if (y != null) {
            this.currentSize += j;
        }
        // A null value adds no size and stores null under key, which get then reports the same as
        // a missing key.
        Entry<Y> entryPut = this.map.put(key, y == null ? null : new Entry<>(y, size));
        // The replaced size is subtracted; the old value is reported evicted only when it is not
        // equal to the new one.
        if (entryPut != null) {
            this.currentSize -= entryPut.size;
            if (!entryPut.value.equals(y)) {
                onItemEvicted(key, entryPut.value);
            }
        }
        // The new entry sits at the tail of the access order and its size is below the limit, so
        // trimming from the head stops before reaching it.
        evict();
        return entryPut != null ? entryPut.value : null;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        // Removal does not call onItemEvicted.
        Entry<Y> entryRemove = this.map.remove(key);
        if (entryRemove == null) {
            return null;
        }
        this.currentSize -= entryRemove.size;
        return entryRemove.value;
    }

    /**
     * Takes the head, the least recently used entry, and evicts it until currentSize is at most
     * size; a null entry subtracts zero.
     */
    public synchronized void trimToSize(long size) {
        while (this.currentSize > size) {
            // A fresh iterator each pass, since the head changes after every removal.
            Iterator<Map.Entry<T, Entry<Y>>> it = this.map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> next = it.next();
            Entry<Y> value = next.getValue();
            this.currentSize -= value == null ? 0 : value.size;
            T key = next.getKey();
            it.remove();
            onItemEvicted(key, value == null ? null : value.value);
        }
    }

    public void clear() {
        trimToSize(0L);
    }

    public final void evict() {
        trimToSize(this.sizeLimit);
    }

    public synchronized long getSizeLimit() {
        return this.sizeLimit;
    }

    /**
     * Counting one per entry makes the limits entry counts; subclasses override this for weighted
     * sizes.
     */
    public int sizeOf(@Nullable Y y) {
        return 1;
    }

    public void onItemEvicted(@NonNull T key, @Nullable Y y) {
    }

    /**
     * Keeps the size computed at put time so removal and eviction subtract exactly that amount.
     */
    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int i) {
            this.value = value;
            this.size = i;
        }
    }
}
