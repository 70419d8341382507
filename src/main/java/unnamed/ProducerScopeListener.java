/*
 * A ScopeListener that also receives a changed scope through onScopeChanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ProducerScopeListener extends ScopeListener {
    void onScopeChanged(@NotNull Scope scope);
}
