/*
 * Contract for annotated descriptors: a synthetic flag, all annotations, and a nullable lookup by
 * fully qualified name.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotatedDescriptor extends Annotated {
   boolean isSynthetic();

   @NotNull
   Collection<AnnotationDescriptor> getAnnotations();

   @Nullable
   AnnotationDescriptor findAnnotation(@NotNull FqName fqName);
}
