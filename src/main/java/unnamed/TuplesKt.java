package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TuplesKt {
   @NotNull
   public static final <A, B> dt3<A, B> pairOf(A first, B second) {
      return new dt3<>(first, second);
   }
}
