/*
 * Builds a Described from a PresenterSource. Neither may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PresenterFactory {
    @NotNull
    Described createPresenter(@NotNull PresenterSource source);
}
