/*
 * Declares one generic method, a, that takes a FlowCollector of T and a Continuation and returns a
 * nullable result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface z91<T> {
    @Nullable
    Object a(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);
}
