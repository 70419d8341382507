/*
 * Type argument model exposing its projected type and variance, whether it is unbounded, and
 * annotation replacement.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypeProjectionModel extends TypeArgumentModel {
    @NotNull
    TypeProjectionModel replaceAnnotations(@NotNull AnnotationsModel annotations);

    boolean isUnbounded();

    @NotNull
    VarianceKind getVariance();

    @NotNull
    TypeModel getType();
}
