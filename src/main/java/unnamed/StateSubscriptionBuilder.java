/*
 * Declares a builder over uk5 that can copy itself and build a ca0 from a ca0.b; Kotlin callers
 * must opt in to both annotations.
 */
package unnamed;

import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@DelicateCoroutinesApi
@ExperimentalCoroutinesApi
public interface StateSubscriptionBuilder<S> extends uk5<S> {
    @NotNull StateSubscriptionBuilder<S> copyBuilder();

    @NotNull ca0 build(@NotNull ca0.b element);
}
