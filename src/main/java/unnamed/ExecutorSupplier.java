/*
 * Hands out separate executors by kind of work: background, lightweight background, serial
 * background, decode, IO and UI, plus a scheduled service.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface ExecutorSupplier {
    Executor getBackgroundExecutor();
    Executor getLightweightBackgroundExecutor();
    /**
     * The only getter that may return null, so callers must check its result.
     */
    @Nullable
    ScheduledExecutorService getScheduledExecutorService();
    Executor getBackgroundSerialExecutor();
    Executor getDecodeExecutor();
    Executor getIoExecutor();
    Executor getUiExecutor();
}
