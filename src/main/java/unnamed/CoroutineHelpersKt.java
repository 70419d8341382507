/*
 * Starts or resumes a continuation through CoroutineIntrinsics.intercept and CancellableResume.
 * Any Throwable thrown on the way goes to resumeWithException, which first resumes a continuation
 * with a failure built by FailureResults.create and then rethrows the same Throwable unchecked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineHelpersKt {
    /**
     * A failure here is delivered to continuation, not to target, and is then rethrown to the
     * caller.
     */
    public static final void resumeUnitIntercepted(@NotNull n90<? super gt5> target, @NotNull n90<?> continuation) {
        try {
            n90 completion = CoroutineIntrinsics.intercept(target);
            ip4.a companion = ip4.a;
            gt5 value = gt5.a;
            CancellableResume.resumeCancellable$default(completion, ip4.a(value), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    /**
     * Only bit 4 of mask is read. With mask 4 the caller's onCancellation is replaced by null, and
     * with mask 0 it is passed on unchanged; marker is ignored.
     */
    public static void startCoroutineCancellable$default(SuspendBlock block, Object receiver, n90 completion, Function1 onCancellation, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final <R, T> void startCoroutineCancellable(@NotNull SuspendBlock<? super R, ? super n90<? super T>, ? extends Object> block, R r, @NotNull n90<? super T> completion, @Nullable Function1<? super Throwable, gt5> onCancellation) {
        try {
            n90 intercepted = CoroutineIntrinsics.intercept(CoroutineIntrinsics.create(block, r, completion));
            ip4.a companion = ip4.a;
            gt5 unit = gt5.a;
            CancellableResume.resumeCancellable(intercepted, ip4.a(unit), onCancellation);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    /**
     * Never returns normally. The catch also takes the deliberate rethrow of thr, so the caller
     * always sees thr, or whatever resumeWith threw instead.
     */
    public static final void resumeWithException(n90<?> continuation, Throwable thr) {
        try {
            ip4.a companion = ip4.a;
            continuation.resumeWith(ip4.a(FailureResults.create(thr)));
            throw thr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
