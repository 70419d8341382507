/*
 * Static helpers that obtain a bt for a continuation and attach handlers to one.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class dt {

    @NotNull
    public static final <T> bt<T> b(@NotNull n90<? super T> continuation) {
        if (!(continuation instanceof kl0)) {
            return new bt(continuation, 1);
        } else {
            // A kl0 may supply an existing bt, which is returned only if N() is true; otherwise a
            // new one is built with argument 2.
            bt reused = ((kl0) continuation).j();
            if (reused != null) {
                bt ret = reused.N() ? reused : null;
                if (ret != null) {
                    return ret;
                }
            }

            return new bt(continuation, 2);
        }
    }

    @InternalCoroutinesApi
    public static final void a(@NotNull at<?> continuation, @NotNull cm0 handle) {
        c(continuation, new im0(handle));
    }

    /**
     * Only bt accepts handlers; any other implementation throws UnsupportedOperationException.
     */
    public static final <T> void c(@NotNull at<? super T> continuation, @NotNull zs handler) {
        if (continuation instanceof bt) {
            ((bt) continuation).G(handler);
        } else {
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
    }
}
