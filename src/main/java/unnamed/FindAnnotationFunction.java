/*
 * A one-argument function object that asks a single Annotations for the annotation named by its
 * stored FqName. CompositeAnnotations.findAnnotation uses it through mapNotNull to take the first
 * non-null hit.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindAnnotationFunction extends Lambda<TypedDescriptor> implements Function1<Annotations, TypedDescriptor> {
   public final FqName fqName;

   public FindAnnotationFunction(FqName fqName) {
      super(1);
      this.fqName = fqName;
   }

   @Override
   @Nullable
   public final TypedDescriptor invoke(@NotNull Annotations it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Returns null when this delegate lacks the annotation. mapNotNull then drops that null and
      // moves on to the next delegate.
      return it.findAnnotation(this.fqName);
   }
}
