/*
 * Declares a descriptor that a visitor can walk, that can be substituted, and that can be queried
 * for its original, supertypes, capabilities and contributed members. The nested defaults class
 * supplies static fallbacks.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeclarationDescriptor extends zd0 {

  public static final class DeclarationDefaults {
    public static <R, D> R accept(@NotNull DeclarationDescriptor declaration,
            @NotNull de0<R, D> visitor, D data) {
      // Double dispatch: the visitor's k receives this descriptor and the caller's data, and its
      // result is returned unchanged.
      return visitor.k(declaration, data);
    }

    @Nullable public static zd0 getContainingDeclaration(
            @NotNull DeclarationDescriptor declaration) {
      // The default reports no container, so callers of this fallback get null.
      return null;
    }
  }

  @NotNull p72 getOriginal();

  @NotNull List<DeclarationDescriptor> getSupertypes();

  boolean isDescendantOf(@NotNull DeclarationDescriptor ancestor);

  @Nullable <T> T getCapability(@NotNull g23<T> capability);

  @NotNull xs3 substitute(@NotNull yc1 substitutor);

  @NotNull Collection<yc1> getContributedDescriptors(@NotNull yc1 kindFilter,
          @NotNull qe1<? super y43, Boolean> nameFilter);
}
