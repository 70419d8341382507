/*
 * A mutable closed float interval with boxed getters for Kotlin's ClosedRange, and value equality
 * under which every empty range equals every other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.ClosedRange;

public final class ClosedFloatRange implements ClosedRange<Float> {
  public float start;
  public float endInclusive;

  @Override
  public boolean equals(@Nullable Object o) {
    if (o instanceof ClosedFloatRange) {
      // Any two empty ranges are equal whatever their bounds, e.g. 3..1 equals 5..2, which agrees
      // with hashCode returning -1 for every empty range.
      if (isEmpty() && ((ClosedFloatRange) o).isEmpty())
        return true;
      else
        return (start == ((ClosedFloatRange) o).start) && (endInclusive == ((ClosedFloatRange) o).endInclusive);
    }
    return false;
  }

  @NotNull
  @Override
  public Float getEndInclusive() {
    return endInclusive;
  }

  @NotNull
  @Override
  public Float getStart() {
    return start;
  }

  @Override
  public boolean contains(@NotNull Float value) {
    return start <= value && value <= endInclusive;
  }

  public boolean isEmpty() {
    // Written as a negated comparison so that a NaN bound also makes the range empty, since NaN <=
    // x is false.
    return !(start <= endInclusive);
  }

  @Override
  public int hashCode() {
    return isEmpty() ? -1 : 31 * Float.floatToIntBits(start) + Float.floatToIntBits(endInclusive);
  }

  @Override
  public @NotNull String toString() {
    return "" + start + ".." + endInclusive;
  }
}
