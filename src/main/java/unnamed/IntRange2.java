/*
 * Represents a closed integer range that steps by one, built on Kotlin's IntProgression and
 * ClosedRange so it can be iterated and tested for membership. A range is empty when its first
 * value is greater than its last. All empty ranges compare equal and share one hash code. The
 * shared EMPTY instance is reachable both statically and through the Companion object.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntRange2 extends IntProgression implements ClosedRange<Integer> {

    @NotNull
    public static final IntRange2 EMPTY = new IntRange2(1, 0);

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final IntRange2 getEMPTY() {
            return IntRange2.emptyRange();
        }
    }

    public IntRange2(int i, int i2) {
        super(i, i2, 1);
    }

    public static final IntRange2 emptyRange() {
        return EMPTY;
    }

    public boolean contains(@NotNull Integer value) {
        // Both ends are inclusive: for 3..5, contains(5) is true and contains(6) is false.
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof IntRange2) {
            // Empty ranges are equal whatever their bounds, so 5..2 equals 1..0.
            if (isEmpty() && ((IntRange2) obj).isEmpty()) {
                return true;
            }
            IntRange2 intRange2 = (IntRange2) obj;
            return getFirst() == intRange2.getFirst() && getLast() == intRange2.getLast();
        }
        return false;
    }

    @Override
    @NotNull
    public Integer getEndInclusive() {
        return getLast();
    }

    @Override
    @NotNull
    public Integer getStart() {
        return getFirst();
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, which keeps hashCode consistent with equals for
            // empty ranges with different bounds.
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    @NotNull
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
