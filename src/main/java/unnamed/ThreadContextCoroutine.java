/*
 * Coroutine wrapper that saves and restores thread context around resuming its continuation. The
 * constructor may record a context and the value it displaced in the per-thread holder through
 * setThreadLocal. onResume first restores that saved pair, then installs the continuation's own
 * context, resumes it and restores the previous value afterwards. clearThreadLocal lets a context
 * copy report whether that final restore should still happen.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThreadContextCoroutine<T> extends ScopedCoroutine<T> {
    private volatile boolean threadLocalIsSet;

    @NotNull
    public final ThreadLocal<Pair3<CoroutineContext, Object>> contextHolder = new ThreadLocal<>();

    public ThreadContextCoroutine(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        // Adds ContextMarker only when it is absent, so an existing marker is not duplicated.
        super(context.get(ContextMarker.INSTANCE) == null ? context.plus(ContextMarker.INSTANCE) : context, continuation);
        if (!(continuation.getContext().get(ContinuationKeys.INTERCEPTOR) instanceof ContextElement)) {
            // Updates the context and restores it right away, keeping only the displaced value for
            // onResume to restore later.
            Object oldValue = ThreadContextUtils.updateThreadContext(context, null);
            ThreadContextUtils.restoreThreadContext(context, oldValue);
            setThreadLocal(context, oldValue);
        }
    }

    @Override
    public void onResume(@Nullable Object state) {
        if (this.threadLocalIsSet) {
            Pair3<CoroutineContext, Object> saved = this.contextHolder.get();
            if (saved != null) {
                ThreadContextUtils.restoreThreadContext(saved.getFirst(), saved.getSecond());
            }
            this.contextHolder.remove();
        }
        Object result = ResultUtils.recoverStackTrace(state, this.continuation);
        Continuation<T> continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        ThreadContextCoroutine<?> copy = null;
        Object oldValue = ThreadContextUtils.updateThreadContext(context, null);
        if (oldValue != ThreadContextUtils.UNDEFINED) {
            copy = ContextCopier.copyContext(continuation, context, oldValue);
        }
        try {
            this.continuation.resumeWith(result);
        } finally {
            // Restores the context unless the copy's clearThreadLocal returned false.
            if (copy == null || copy.clearThreadLocal()) {
                ThreadContextUtils.restoreThreadContext(context, oldValue);
            }
        }
    }

    public final boolean clearThreadLocal() {
        // Returns false only when a value was set and this thread's holder is already empty. The
        // holder is cleared in either case.
        boolean success = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !success;
    }

    public final void setThreadLocal(@NotNull CoroutineContext context, @Nullable Object value) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(Pairs.of(context, value));
    }
}
