/*
 * Two lookup helpers take a ClassResolver as their first argument and reduce its lookup result to
 * a ClassDescriptor. One looks a class up by ClassId and the other by JavaClass. Both return null
 * when the resolver finds nothing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassResolverKt {
   @Nullable
   public static final ClassDescriptor resolveClass(@NotNull ClassResolver resolver, @NotNull ClassId classId) {
      Intrinsics.checkNotNullParameter(resolver, "<this>");
      Intrinsics.checkNotNullParameter(classId, "classId");
      // A null resolution means the class was not found, and that null passes straight through. A
      // found resolution is unwrapped to its descriptor.
      ClassResolver.Resolution resolution = resolver.findClass(classId);
      ClassDescriptor descriptor;
      if (resolution == null) {
         descriptor = null;
      } else {
         descriptor = resolution.getDescriptor();
      }

      return descriptor;
   }

   @Nullable
   public static final ClassDescriptor resolveJavaClass(@NotNull ClassResolver resolver, @NotNull JavaClass javaClass) {
      Intrinsics.checkNotNullParameter(resolver, "<this>");
      Intrinsics.checkNotNullParameter(javaClass, "javaClass");
      // This follows the same null-or-descriptor mapping as resolveClass, but uses the resolver's
      // JavaClass lookup.
      ClassResolver.Resolution resolution = resolver.findJavaClass(javaClass);
      ClassDescriptor descriptor;
      if (resolution == null) {
         descriptor = null;
      } else {
         descriptor = resolution.getDescriptor();
      }

      return descriptor;
   }
}
