package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ranges whose start is greater than the end are empty, and all empty ranges compare equal.
 */
public final class IntRange2 extends kw1 implements l00<Integer> {

    @NotNull
    public static final IntRange2 EMPTY = new IntRange2(1, 0);

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(mf0 marker) {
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

    public boolean contains(int value) {
        // An empty range contains nothing, since no value is both ≥ start and ≤ end.
        return a() <= value && value <= b();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof IntRange2) {
            // Any two empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
            if (isEmpty() && ((IntRange2) obj).isEmpty()) {
                return true;
            }
            IntRange2 intRange2 = (IntRange2) obj;
            return a() == intRange2.a() && b() == intRange2.b();
        }
        return false;
    }

    @Override
    @NotNull
    public Integer getEndInclusive() {
        return b();
    }

    @Override
    @NotNull
    public Integer getStart() {
        return a();
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, consistent with equals. For example, 2..5 hashes to
        // 2*31+5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (a() * 31) + b();
    }

    @Override
    public boolean isEmpty() {
        return a() > b();
    }

    @Override
    @NotNull
    public String toString() {
        return a() + ".." + b();
    }
}
