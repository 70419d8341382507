/*
 * Classifier exposing its type parameters and whether it is inner.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GenericClassifier extends nz, ge0, hz2, rg5<GenericClassifier>
{
    @NotNull
    List<qq5> getParameters();

    boolean isInner();
}
