/*
 * Merges several Annotations into one view that answers every query by walking the delegates in
 * list order. Lookups stop at the first delegate that answers, through a lazy sequence. Iteration
 * chains each delegate's annotations one after another, using FindAnnotationFunction and
 * ToIterableFunction as the per-delegate steps.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompositeAnnotations implements Annotations {
   @NotNull
   public final List<Annotations> delegates;

   public CompositeAnnotations(@NotNull List<? extends Annotations> delegates) {
      Intrinsics.checkNotNullParameter(delegates, "delegates");
      // The list is stored as given, and later queries read whatever it holds at that time. The
      // vararg constructor routes the array through checkDelegates and asList into this one.
      this.delegates = (List<Annotations>) delegates;
   }

   public CompositeAnnotations(@NotNull Annotations... delegates) {
      this(ArraysKt.asList(checkDelegates(delegates)));
   }

   private static Annotations[] checkDelegates(Annotations[] delegates) {
      Intrinsics.checkNotNullParameter(delegates, "delegates");
      return delegates;
   }

   @Override
   public boolean isEmpty() {
      List<Annotations> delegates = this.delegates;
      boolean result;
      // This is true for an empty delegate list and also when every delegate is empty. The loop
      // returns false at the first delegate holding any annotation.
      if ((delegates instanceof Collection) && delegates.isEmpty()) {
         result = true;
      } else {
         Iterator<Annotations> iterator = delegates.iterator();

         while (true) {
            if (!iterator.hasNext()) {
               result = true;
               break;
            }

            Annotations it = iterator.next();
            if (!it.isEmpty()) {
               result = false;
               break;
            }
         }
      }

      return result;
   }

   @Override
   public boolean hasAnnotation(@NotNull FqName fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      // Delegates are queried in order, and the first true stops the search, so later delegates
      // are never asked.
      Iterator<Annotations> iterator = CollectionsKt.asSequence(this.delegates).iterator();
      while (iterator.hasNext()) {
         Annotations it = iterator.next();
         if (it.hasAnnotation(fqName)) {
            return true;
         }
      }

      return false;
   }

   @Override
   @Nullable
   public TypedDescriptor findAnnotation(@NotNull FqName fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      // mapNotNull runs lazily, so delegates are queried only until one returns a non-null
      // annotation. For example, with delegates [A, B], if A finds it then B is never asked. If
      // neither finds it, the result is null.
      return SequencesKt.firstOrNull(
         SequencesKt.mapNotNull(
            CollectionsKt.asSequence(this.delegates), new FindAnnotationFunction(fqName)
         )
      );
   }

   @Override
   @NotNull
   public Iterator<TypedDescriptor> iterator() {
      // Yields all of the first delegate's annotations, then all of the second's, and so on.
      // Duplicates across delegates are kept.
      return SequencesKt.flatMap(
         CollectionsKt.asSequence(this.delegates), ToIterableFunction.INSTANCE
      )
         .iterator();
   }
}
