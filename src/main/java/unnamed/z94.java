/*
 * Reads extensions from a ci1.d message, giving null instead of a value when nothing is there: a
 * returns v only when y succeeds, and b returns element i only when i is below x.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class z94 {
    @Nullable
    public static final <M extends ci1.d<M>, T> T a(@NotNull ci1.d<M> message, @NotNull ci1.f<M, T> extension) {
        return message.y(extension) ? message.v(extension) : null;
    }

    @Nullable
    public static final <M extends ci1.d<M>, T> T b(@NotNull ci1.d<M> message, @NotNull ci1.f<M, List<T>> extension, int i) {
        return i < message.x(extension) ? message.w(extension, i) : null;
    }
}
