/*
 * Hook that takes a class id and its computed KotlinType and returns a possibly adjusted type.
 * IdentityTypeEnhancer is a shared singleton that returns the computed type unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypeEnhancer {
   @NotNull
   KotlinType enhanceType(@NotNull ClassId classId, @NotNull KotlinType computedType);

   public static final class IdentityTypeEnhancer implements TypeEnhancer {
      @NotNull
      public static final TypeEnhancer.IdentityTypeEnhancer INSTANCE = new TypeEnhancer.IdentityTypeEnhancer();

      @Override
      @NotNull
      public KotlinType enhanceType(@NotNull ClassId classId, @NotNull KotlinType computedType) {
         return computedType;
      }
   }
}
