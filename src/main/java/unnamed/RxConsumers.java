package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Consumers shared by subscriptions whose result is not needed.
 */
public final class RxConsumers {

    /**
     * Takes any value and ignores it.
     */
    public static final Consumer<Object> EMPTY = value -> Logger.debug("RxConsumers", "ignored " + value);

    /**
     * Logs a failure (with its stack trace) and goes on.
     */
    public static final Consumer<Throwable> errorLogger = throwable -> {
        Logger.error("RxConsumers", "stream failed: " + throwable);
        throwable.printStackTrace();
    };

    private RxConsumers() {
    }
}
