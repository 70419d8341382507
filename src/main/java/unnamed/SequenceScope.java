/*
 * Serves as the receiver for Kotlin sequence builders: yield hands one value to the consuming
 * iterator and suspends, and yieldAll hands over many. RestrictsSuspension limits suspension
 * inside a builder block to this scope's own suspending members.
 */
package unnamed;

import java.util.Iterator;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.RestrictsSuspension;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestrictsSuspension
@SinceKotlin(version = "1.3")
public abstract class SequenceScope<T> {
    @Nullable
    public abstract Object yield(T value, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    public final Object yieldAll(@NotNull Iterable<? extends T> elements, @NotNull Continuation<? super Unit> $completion) {
        Object result = this.yieldAll(elements.iterator(), $completion);
        // The iterator variant's suspension marker is passed through so the caller suspends; any
        // other result completes as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Nullable
    public abstract Object yieldAll(@NotNull Iterator<? extends T> iterator, @NotNull Continuation<? super Unit> $completion);
}
