/*
 * Maps any integer, negative ones included, onto positions 0 to size - 1 of a ring, and builds
 * range tests and wrapped index lists on top of that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class CircularIndex {
    public final int size;

    public final int wrapIndex(int index) {
        // Java's % keeps the sign of index, so a negative remainder is shifted up by size: size 5
        // and index -2 give -2, then 3. A size of 0 makes % throw ArithmeticException.
        Integer remainder = index % this.size;
        if (!(remainder >= 0)) {
            remainder = null;
        }

        return remainder != null ? remainder : index % this.size + this.size;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * When the range wraps, it accepts indices from start up to size - 1 and from 0 up to end. For
     * example, size 5, start 3 and count 3 give end 1, accepting 3, 4, 0 and 1.
     */
    public final boolean isInRange(int start, int index, int count) {
        int end = this.wrapIndex(start + count);
        // When start equals end, as with count 0 or count equal to size, the second branch accepts
        // every index from 0 to size - 1. In the first branch both ends are inclusive.
        return start < end
                ? start <= index && index <= end
                : (start <= index && index < this.size || index >= 0 && index <= end);
    }

    @NotNull
    public final List<Integer> indicesFrom(int start, int count) {
        // A count of 0 or less gives an empty list. Otherwise start + 0 to start + count - 1 are
        // wrapped, so size 5, start 4 and count 3 give [4, 0, 1].
        Iterable range = RangesKt.until(0, count);
        ArrayList<Integer> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();

        while(iterator.hasNext()) {
            result.add(this.wrapIndex(start + ((IntIterator)iterator).nextInt()));
        }

        return result;
    }

    public CircularIndex(int size) {
        this.size = size;
    }
}
