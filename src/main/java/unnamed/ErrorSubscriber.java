package unnamed;

import org.jetbrains.annotations.NotNull;

public class ErrorSubscriber extends  AbstractCoroutine<Unit> {
    public ErrorSubscriber(@NotNull CoroutineContext ctx, boolean isGlobal) {
        super(ctx, true, isGlobal);
    }

    @Override
    public boolean onError(@NotNull Throwable e) {
        CoroutineExceptions.handle(getContext(), e);
        return true;
    }
}
