/*
 * Channel-based flow whose collect runs a stored suspend block with the producer scope and
 * continuation. Context, parallelism and overflow policy go to ChannelFlow; the block is kept
 * under a narrowed generic type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuspendBlockFlow<T> extends ChannelFlow<T> {

    @NotNull
    public final SuspendBlock<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public SuspendBlockFlow(@NotNull SuspendBlock<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, @NotNull CoroutineContext coroutineContext, int parallelism, @NotNull BufferOverflow onBufferOverflow) {
        super(coroutineContext, parallelism, onBufferOverflow);
        this.block = (SuspendBlock<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (SuspendBlock) block;
    }

    public static <T> Object invokeBlock$suspendImpl(SuspendBlockFlow<T> flow, ProducerScope<? super T> scope, Continuation<? super Unit> continuation) {
        Object objInvoke = flow.block.invoke(scope, continuation);
        // The suspension marker is passed through so the caller suspends; any other result from
        // the block is replaced by Unit.INSTANCE, meaning the block finished.
        return objInvoke == CoroutineIntrinsics.getCoroutineSuspended() ? objInvoke : Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object collect(@NotNull ProducerScope<? super T> scope, @NotNull Continuation<? super Unit> continuation) {
        return invokeBlock$suspendImpl(this, scope, continuation);
    }

    @Override
    @NotNull
    public String toString() {
        // Describes the block, then appends ChannelFlow's own description.
        return "block[" + this.block + "] -> " + super.toString();
    }
}
