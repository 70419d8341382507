/*
 * Runs an undelivered-element handler without letting its exceptions escape.
 * callUndeliveredElementWithCatch invokes the handler and turns any Throwable into an
 * UndeliveredElementException, either new or accumulated onto an earlier one.
 * callUndeliveredElement starts with no earlier exception and sends any result to the context's
 * coroutine exception handler. bindCancellationHandler wraps that call in a Function1 invoked with
 * a cancellation cause. The $default overload supplies the optional third argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UndeliveredElementKt {
    public static UndeliveredElementException callUndeliveredElementWithCatch$default(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask, Object marker) {
        // Bit 2 of mask marks the third argument as omitted, so it becomes null; mask 2 discards
        // the passed exception, while mask 0 keeps it.
        if ((mask & 2) != 0) {
            undeliveredElementException = null;
        }
        return callUndeliveredElementWithCatch(onUndeliveredElement, element, undeliveredElementException);
    }

    public static final <E> void callUndeliveredElement(@NotNull Function1<? super E, Unit> onUndeliveredElement, E element, @NotNull CoroutineContext context) {
        // A null start means a handler failure yields a fresh exception rather than being added to
        // an earlier one.
        UndeliveredElementException undeliveredElementException = callUndeliveredElementWithCatch(onUndeliveredElement, element, null);
        if (undeliveredElementException != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, undeliveredElementException);
        }
    }

    @Nullable
    public static final <E> UndeliveredElementException callUndeliveredElementWithCatch(@NotNull Function1<? super E, Unit> onUndeliveredElement, E element, @Nullable UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
            // On success the incoming exception, possibly null, passes through unchanged, so
            // chained calls can collect several failures into one.
            return undeliveredElementException;
        } catch (Throwable throwable) {
            // If an earlier exception exists and this throwable is not its cause, the throwable is
            // attached as suppressed. If it is the cause, a new wrapper is built instead.
            if (undeliveredElementException != null && undeliveredElementException.getCause() != throwable) {
                ExceptionsKt.addSuppressed(undeliveredElementException, throwable);
                return undeliveredElementException;
            }
            // The message appends the element's string form, e.g. "Exception in undelivered
            // element handler for 42".
            return new UndeliveredElementException("Exception in undelivered element handler for " + element, throwable);
        }
    }

    @NotNull
    public static final <E> Function1<Throwable, Unit> bindCancellationHandler(@NotNull final Function1<? super E, Unit> onUndeliveredElement, final E element, @NotNull final CoroutineContext context) {
        // One-argument lambda that hands the element to the undelivered-element handler on cancellation
        final class CancellationHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            public CancellationHandler() {
                super(1);
            }

            /**
             * The cancellation cause is ignored; only the captured handler, element and context
             * are used.
             */
            public final void invoke2(@NotNull Throwable cause) {
                UndeliveredElementKt.callUndeliveredElement(onUndeliveredElement, element, context);
            }

            @Override
            public Unit invoke(Throwable throwable) {
                invoke2(throwable);
                return Unit.INSTANCE;
            }
        }
        return new CancellationHandler();
    }
}
