/*
 * Loads every CoroutineExceptionHandler registered through Java's ServiceLoader once, when the
 * class initialises, and exposes them as a list. propagateException hands a throwable to the
 * current thread's uncaught-exception handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class PluginRegistry {
    @NotNull
    public static final Collection<CoroutineExceptionHandler> services;

    static {
        // Uses the handler interface's own class loader. The iterator is drained into a list right
        // away, so providers are created once, here.
        services = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator()));
    }

    public static final void propagateException(@NotNull Throwable exception) {
        Thread currentThread = Thread.currentThread();
        // While the thread is alive and has no handler of its own, getUncaughtExceptionHandler
        // returns the thread's ThreadGroup, so this call has a target.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }

    @NotNull
    public static final Collection<CoroutineExceptionHandler> getServices() {
        return services;
    }
}
