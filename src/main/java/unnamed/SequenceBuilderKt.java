/*
 * Turns a suspending block into an iterator. buildIterator creates a SequenceBuilder and passes it
 * to createCoroutine as both of its builder arguments. It stores the resulting coroutine as the
 * builder's next step and returns the builder itself as the iterator. buildSequence wraps this in
 * an IterableSource, so each iteration gets its own builder.
 */
package unnamed;

import java.util.Iterator;

import kotlin.BuilderInference;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public class SequenceBuilderKt {
    @SinceKotlin
    @NotNull
    public static final <T> Iterator<T> buildIterator(@BuilderInference @NotNull SuspendBlock<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SequenceBuilder<T> builder = new SequenceBuilder<>();
        builder.setNextStep(CoroutineIntrinsics.createCoroutine(block, builder, builder));
        return builder;
    }

    @SinceKotlin
    @NotNull
    public static final <T> IterableSource<T> buildSequence(@BuilderInference @NotNull SuspendBlock<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> suspendBlock) {
        Intrinsics.checkNotNullParameter(suspendBlock, "block");
        return new IterableSource<T>() {

            @Override
            @NotNull
            public Iterator<T> iterator() {
                // Every iterator() call builds a new builder and coroutine, so the block starts
                // again from its beginning and no state is shared between iterations.
                return SequenceBuilderKt.buildIterator(suspendBlock);
            }
        };
    }
}
