/*
 * Creates an e92 around an initializer. b chooses uh5, ls4 or vt5 by the ha2 mode and throws
 * NoWhenBranchMatchedException for any other value. a always builds the uh5 form that b uses for
 * SYNCHRONIZED.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public class z92 {
    @NotNull
    public static final <T> e92<T> b(@NotNull ha2 mode, @NotNull oe1<? extends T> initializer) {
        // Picks the lazy implementation matching the requested thread-safety mode
        e92<T> result;
        switch (mode) {
            case SYNCHRONIZED:
                result = new uh5<>(initializer, null, 2, null);
                break;
            case PUBLICATION:
                result = new ls4<>(initializer);
                break;
            case NONE:
                result = new vt5<>(initializer);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    @NotNull
    public static final <T> e92<T> a(@NotNull oe1<? extends T> initializer) {
        return new uh5<>(initializer, null, 2, null);
    }
}
