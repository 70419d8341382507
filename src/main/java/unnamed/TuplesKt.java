/*
 * Creates a Kotlin Pair holding the two given values in the order passed.
 */
package unnamed;

import kotlin.Pair;
import org.jetbrains.annotations.NotNull;

public final class TuplesKt {
   @NotNull
   public static final <A, B> Pair<A, B> pairOf(A first, B second) {
      return new Pair<>(first, second);
   }
}
