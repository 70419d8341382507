/*
 * Scoped element that can be copied, or resolved against a scope, possibly to null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Chainable extends Scoped
{
    @NotNull Chainable copy();

    @Nullable Chainable resolve(@NotNull gr5 resolutionScope);
}
