/*
 * Immutable pair of a lower and an upper value of any type T, with value equality, a matching hash
 * and a readable string form; either value may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(final T lower, final T upper) {
        super();
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * getLower() and component1() both return lower; getUpper() and component2() both return upper.
     */
    public final T getLower() {
        return this.lower;
    }

    public final T getUpper() {
        return this.upper;
    }

    public final T component1() {
        return this.lower;
    }

    public final T component2() {
        return this.upper;
    }

    @NotNull
    @Override
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }

    @Override
    public int hashCode() {
        T lower = this.lower;
        // Null counts as 0, and the lower hash is multiplied by 31 before the upper one is added:
        // hashes 1 and 2 give 1*31 + 2 = 33, while swapped they give 2*31 + 1 = 63, and (null,
        // null) gives 0.
        int hashCode = (lower == null ? 0 : lower.hashCode()) * 31;
        T upper = this.upper;
        return hashCode + (upper != null ? upper.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        // The raw instanceof check ignores T, so bounds with different type arguments are equal
        // when both components are equal; areEqual treats two nulls as equal.
        if (!(o instanceof ApproximationBounds)) {
            return false;
        }
        final ApproximationBounds approximationBounds = (ApproximationBounds) o;
        if (!Intrinsics.areEqual(this.lower, approximationBounds.lower)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upper, approximationBounds.upper)) {
            return false;
        }
        return true;
    }
}
