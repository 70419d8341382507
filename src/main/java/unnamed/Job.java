/*
 * Declares a coroutine job as a CoroutineContext element, found in a context through the shared
 * JobKey.INSTANCE exposed as KEY. Beside lifecycle calls such as start, cancel, isActive,
 * completion handlers and child attachment, it carries a nested DefaultImpls. DefaultImpls bridges
 * default arguments and forwards the context operations to CoroutineContext.Element's defaults.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Job extends CoroutineContext.Element {
    @NotNull
    JobKey KEY = JobKey.INSTANCE;

    @InternalCoroutinesApi
    @NotNull
    ChildHandle attachChild(@NotNull ChildJob child);

    void cancel(@Nullable CancellationException cancellationException);

    @InternalCoroutinesApi
    @NotNull
    CancellationException getCancellationException();

    @Nullable
    Job getParent();

    @InternalCoroutinesApi
    @NotNull
    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, @NotNull Function1<? super Throwable, Unit> handler);

    boolean isActive();

    boolean start();

    public static final class DefaultImpls {
        /**
         * Kotlin default-argument bridge: mask bit 1 replaces the cause with null. Any non-null
         * superCall is rejected before cancel is reached.
         */
        public static void cancel$default(Job job, CancellationException cause, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            job.cancel((mask & 1) != 0 ? null : cause);
        }

        /**
         * fold, get, minusKey and plus add nothing of their own and pass the job as the element,
         * so a Job acts like any other single-element context.
         */
        public static <R> R fold(@NotNull Job job, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(job, initial, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E get(@NotNull Job job, @NotNull CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(job, key);
        }

        @NotNull
        public static CoroutineContext minusKey(@NotNull Job job, @NotNull CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(job, key);
        }

        @NotNull
        public static CoroutineContext plus(@NotNull Job job, @NotNull CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(job, context);
        }
    }

    /**
     * A single instance serves as the key, so every lookup for a Job uses this same object.
     */
    public static final class JobKey implements CoroutineContext.Key<Job> {
        public static final JobKey INSTANCE = new JobKey();
    }
}
