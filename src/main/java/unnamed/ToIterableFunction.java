/*
 * A stateless single-instance function that turns one Annotations into a lazy sequence of its
 * TypedDescriptors. CompositeAnnotations.iterator flat-maps over it to chain all delegates.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ToIterableFunction extends Lambda<Sequence<? extends TypedDescriptor>> implements Function1<Annotations, Sequence<? extends TypedDescriptor>> {
   public static final ToIterableFunction INSTANCE = new ToIterableFunction();

   public ToIterableFunction() {
      super(1);
   }

   @Override
   @NotNull
   public final Sequence<TypedDescriptor> invoke(@NotNull Annotations it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Annotations is iterable, so the sequence walks that delegate's own iterator on demand and
      // nothing is collected up front.
      return CollectionsKt.asSequence(it);
   }
}
