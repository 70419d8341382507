/*
 * Base for dispatchers that name themselves after the main dispatcher held by DispatcherHolder.
 * describe matches this instance against that dispatcher and its immediate variant, and toString
 * uses that name or falls back to the simple class name, '@' and getHexAddress's output.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MainDispatcher extends CoroutineDispatcher {

    @InternalCoroutinesApi
    @Nullable
    public final String describe() {
        MainDispatcher main = DispatcherHolder.getMain();
        if (this == main) return "Dispatchers.Main";
        MainDispatcher immediate = null;
        try {
            immediate = main.getImmediate();
        } catch (UnsupportedOperationException e) {
            // getImmediate may be unsupported
        }
        if (this == immediate) return "Dispatchers.Main.immediate";
        return null;
    }

    @NotNull
    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismCheck.checkParallelism(parallelism);
        // After the argument check, the dispatcher returns itself rather than a limited view.
        return this;
    }

    @NotNull
    @Override
    public String toString() {
        String str = describe();
        if (str != null) return str;
        return DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this);
    }

    @NotNull
    public abstract MainDispatcher getImmediate();
}
