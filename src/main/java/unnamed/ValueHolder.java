/*
 * Holds one nullable value in a public mutable field, read back through getValue.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * A simple value hold object.
 */
public final class ValueHolder<T> {

    @Nullable
    public T value;

    public ValueHolder(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public final T getValue() {
        return value;
    }
}
