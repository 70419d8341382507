/*
 * Translates kind, modality and variance enum values into a second set of enums through stateless
 * lookups on a shared instance; the first two methods fall back to a default, while a star
 * projection is rejected.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DescriptorMapper {
  @NotNull
  public static final DescriptorMapper INSTANCE = new DescriptorMapper();

  @NotNull
  public final az mapClassKind(@Nullable d94.c kind) {
    // A null kind and any constant not named here map to CLASS, and OBJECT and COMPANION_OBJECT
    // both map to OBJECT.
    return kind == null ? az.CLASS : kind == d94.c.CLASS ? az.CLASS : (kind == d94.c.INTERFACE ? az.INTERFACE : (kind == d94.c.ENUM_CLASS ? az.ENUM_CLASS : (kind == d94.c.ENUM_ENTRY ? az.ENUM_ENTRY : (kind == d94.c.ANNOTATION_CLASS ? az.ANNOTATION_CLASS : (kind != d94.c.OBJECT && kind != d94.c.COMPANION_OBJECT ? az.CLASS : az.OBJECT)))));
  }

  @NotNull
  public final t13 mapModality(@Nullable l94 modality) {
    // Null and unlisted modalities default to FINAL.
    return modality == null ? t13.FINAL : (modality == l94.FINAL ? t13.FINAL : (modality == l94.OPEN ? t13.OPEN : (modality == l94.ABSTRACT ? t13.ABSTRACT : (modality == l94.SEALED ? t13.SEALED : t13.FINAL))));
  }

  @NotNull
  public final pz5 mapProjectionVariance(@NotNull r94.b.c projection) {
    px1.f(projection, "projection");

    return switch (projection) {
      case IN -> pz5.IN_VARIANCE;
      case OUT -> pz5.OUT_VARIANCE;
      case INV -> pz5.INVARIANT;
      // STAR is rejected with IllegalArgumentException instead of being mapped.
      case STAR -> throw new IllegalArgumentException(px1.n("Only IN, OUT and INV are supported. Actual argument: ", projection));
    };
  }

  @NotNull
  public final pz5 mapVariance(@NotNull t94.c variance) {
    px1.f(variance, "variance");
    return switch (variance) {
      case IN -> pz5.IN_VARIANCE;
      case OUT -> pz5.OUT_VARIANCE;
      case INV -> pz5.INVARIANT;
    };
  }
}
