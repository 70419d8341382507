/*
 * Iterates an inclusive progression of longs from start toward end by step, counting up when step
 * is positive and down otherwise; an empty range starts with hasMore false, so the first nextLong
 * throws.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long step;
    public final long end;
    public boolean hasMore = false;

    public long next;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        this.hasMore = step > 0 ? start <= end : start >= end;
        this.next = this.hasMore ? start : end;
    }

    @Override
    public long nextLong() {
        long value = next;
        // Iteration ends only when a value equals end exactly, e.g. start 0, end 4, step 2 yields
        // 0, 2, 4 and then reports no more elements.
        if (value == end) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            next = value + step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }
}
