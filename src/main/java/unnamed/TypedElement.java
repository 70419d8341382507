/*
 * Declares a single getType() accessor that returns a non-null d82.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedElement {
    @NotNull
    d82 getType();
}
