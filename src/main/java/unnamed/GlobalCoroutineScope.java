package unnamed;

import kotlinx.coroutines.DelicateCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@DelicateCoroutinesApi
public final class GlobalCoroutineScope implements ScopeOwner {
    /**
     * Single shared instance. Its context is always ExecutionContexts.DEFAULT.
     */
    @NotNull
    public static final GlobalCoroutineScope instance = new GlobalCoroutineScope();

    @Override
    @NotNull
    public ExecutionContext getCoroutineContext() {
        return ExecutionContexts.DEFAULT;
    }
}
