/*
 * Supplies a predicate that accepts every input, null included; each call of alwaysTrue returns a
 * new instance.
 */
package unnamed;

import com.facebook.common.internal.Predicate;
import com.facebook.infer.annotation.Nullsafe;

/**
 * Utility class for creating {@link Predicate} instances.
 *
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class Predicates {
  public static <T> Predicate<T> alwaysTrue() {
    return new Predicate<T>() {
      @Override
      public boolean apply(T t) {
        return true;
      }
    };
  }
}
