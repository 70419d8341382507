package unnamed;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.infer.annotation.Nullsafe;

import java.util.LinkedList;
import java.util.Queue;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Free items of one item size plus a count of items handed out. Not thread safe; callers must
 * serialize access.
 */
@VisibleForTesting
@Nullsafe(Nullsafe.Mode.LOCAL)
@NotThreadSafe
public class ObjectBucket<V> {

    /**
     * The list of free items.
     */
    public final Queue mFreeList;

    /**
     * Number of reserved items. Increased when an item is acquired or reserved, decreased when an
     * item is released.
     */
    public int mReserved;

    public final int mItemSize;
    public final int mMaxSize;
    public final boolean mIsFixed;

    public ObjectBucket(int itemSize,
                        int maxSize,
                        int initReserved,
                        boolean isFixed) {
        // itemSize must be positive. maxSize and initReserved may be zero.
        Preconditions.checkState(itemSize > 0);
        Preconditions.checkState(maxSize >= 0);
        Preconditions.checkState(initReserved >= 0);

        mItemSize = itemSize;
        mMaxSize = maxSize;
        mFreeList = new LinkedList();
        mReserved = initReserved;
        mIsFixed = isFixed;
    }

    public void decrementReserved() {
        Preconditions.checkState(mReserved > 0);
        mReserved--;
    }

    public void addReserved() {
        mReserved++;
    }

    /**
     * Gets the freelist size associated with this bucket
     */
    public int getFreeCount() {
        return mFreeList.size();
    }

    /**
     * Gets an item from the bucket if free element found or null otherwise.
     * @return value or null
     */
    @Nullable
    @Deprecated
    public V acquire() {
        final V item = pollFreeItem();
        if (item != null) {
            mReserved++;
        }
        return item;
    }

    /**
     * Verifies whether this bucket holds more items than its maximum size.
     */
    public boolean isOverMaxSize() {
        // Counts both handed-out and free items. For example, 3 reserved plus 2 free with a max of
        // 4 is over the limit.
        return mReserved + getFreeCount() > mMaxSize;
    }

    /**
     * Gets an item from the freelist if any is available.
     */
    @Nullable
    public V pollFreeItem() {
        // Does not change mReserved; acquire does.
        return (V) mFreeList.poll();
    }

    /**
     * Adds an item for housekeeping.
     */
    public void addToFreeList(V item) {
        mFreeList.add(item);
    }

    /**
     * Return a previously allocated or requested item to the bucket, making it available for reuse.
     */
    public void release(V value) {
        // A fixed bucket fails the check on a release beyond the reserved count. Otherwise the
        // value is only logged and dropped.
        Preconditions.checkNotNull(value);
        if (mIsFixed) {
            Preconditions.checkState(mReserved > 0);
            mReserved--;
            addToFreeList(value);
        } else {
            if (mReserved > 0) {
                mReserved--;
                addToFreeList(value);
            } else {
                FLog.w("BUCKET", "Tried to release value %s from an empty bucket!", value);
            }
        }
    }
}
