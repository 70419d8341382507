/*
 * Coroutine with no result that sends any uncaught job failure to the exception handler of its
 * context, then reports the failure as handled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import org.jetbrains.annotations.NotNull;

public class ErrorSubscriber extends  AbstractCoroutine<Unit> {
    public ErrorSubscriber(@NotNull CoroutineContext ctx, boolean isGlobal) {
        super(ctx, true, isGlobal);
    }

    @Override
    public boolean handleJobException(@NotNull Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), e);
        // Returning true tells the job machinery the exception was dealt with here.
        return true;
    }
}
