/*
 * Exposes five static entry points that each forward their arguments unchanged to one static
 * method of another class and return any result it gives, adding no logic of their own.
 */
package unnamed;

import kotlin.BuilderInference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowBuildersKt {

    @NotNull
    public static final <T> xc5<T> asStateFlow(@NotNull j43<T> source) {
        return fa1.a(source);
    }

    @NotNull
    public static final <T> z91<T> channelFlow(@BuilderInference @NotNull ef1<? super l44<? super T>, ? super n90<? super gt5>, ? extends Object> block) {
        return ca1.a(block);
    }

    @Nullable
    public static final <T> Object emitSource(@NotNull aa1<? super T> collector, @NotNull rg4<? extends T> source, @NotNull n90<? super gt5> continuation) {
        return da1.b(collector, source, continuation);
    }

    public static final void closeEmitter(@NotNull aa1<?> collector) {
        ea1.a(collector);
    }

    @NotNull
    public static final <T> z91<T> callbackFlow(@BuilderInference @NotNull ef1<? super aa1<? super T>, ? super n90<? super gt5>, ? extends Object> block) {
        return ca1.b(block);
    }

}
