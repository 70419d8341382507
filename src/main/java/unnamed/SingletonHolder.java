/*
 * Holds only a shared, eagerly created instance of itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {

    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
