/*
 * Scope whose context carries no Job and no dispatcher, so coroutines started from it have no
 * parent to cancel them and, in kotlinx.coroutines, run on Dispatchers.Default.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelicateCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@DelicateCoroutinesApi
public final class GlobalCoroutineScope implements CoroutineScope {
    /**
     * Single shared instance. Its context is always EmptyCoroutineContext.INSTANCE.
     */
    @NotNull
    public static final GlobalCoroutineScope instance = new GlobalCoroutineScope();

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
