/*
 * Coroutine that is also a message channel. Every send, close, close-check and iteration call is
 * forwarded unchanged to the wrapped delegate. Cancellation reaches both: cancel builds a
 * JobCancellationException when no cause is given, and cancelInternal turns any cause into a
 * CancellationException, cancels the delegate with it, then cancels this coroutine.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DelegatedChannel<E> extends CoroutineBase<Unit> implements MessageChannel<E> {
    @NotNull
    public final MessageChannel<E> delegate;

    public DelegatedChannel(@NotNull CoroutineContext parentContext, @NotNull MessageChannel<E> delegate, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.delegate = delegate;
    }

    @NotNull
    public final MessageChannel<E> getDelegate() {
        return this.delegate;
    }

    @NotNull
    @Override
    public SuspendIterator<E> iterator() {
        return this.delegate.iterator();
    }


    // SendChannel
    @Nullable
    @Override
    public Object sendInternal(E element, @NotNull Continuation<? super Unit> continuation) {
        return this.delegate.sendInternal(element, continuation);
    }


    @Override
    @NotNull
    public Object trySendInternal(E element) {
        return this.delegate.trySendInternal(element);
    }

    @Override
    public boolean closeInternal(@Nullable Throwable cause) {
        return this.delegate.closeInternal(cause);
    }

    @Override
    public boolean isClosedForSendInternal() {
        return this.delegate.isClosedForSendInternal();
    }

    @Override
    public void invokeOnClose(@NotNull Function1<? super Throwable, Unit> handler) {
        this.delegate.invokeOnClose(handler);
    }


    // Job
    @Override
    public final void cancel(@Nullable CancellationException cause) {
        // Returns early once isClosed reports true, so a repeated cancel does not reach the
        // delegate again.
        if (isClosed()) {
            return;
        }
        cancelInternal(cause != null ? cause : new JobCancellationException(CoroutineUtils.cancellationMessage(this), null, this));
    }

    @Override
    public void cancelInternal(@NotNull Throwable cause) {
        // One exception object goes to the delegate and to this coroutine, so both report the same
        // cause.
        CancellationException cancellationException = CoroutineUtils.toCancellationException(this, cause, null, 1, null);
        this.delegate.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }
}
