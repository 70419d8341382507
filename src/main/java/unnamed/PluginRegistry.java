package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

import org.jetbrains.annotations.NotNull;

public final class PluginRegistry {
    @NotNull
    public static final Collection<ExceptionHandlerService> services;

    static {
        // Loaded once at class init with the interface's own class loader. Providers that appear
        // later are not picked up.
        services = SequenceCollectors.toList(IteratorSequences.asSequence(ServiceLoader.load(ExceptionHandlerService.class, ExceptionHandlerService.class.getClassLoader()).iterator()));
    }

    public static final void propagateException(@NotNull Throwable $this$propagateException) {
        Thread currentThread = Thread.currentThread();
        // With no handler set on the thread, Java falls back to its thread group.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, $this$propagateException);
    }

    @NotNull
    public static final Collection<ExceptionHandlerService> getServices() {
        return services;
    }
}
