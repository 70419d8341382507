package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * T is the receiver type and V the value type. The property reference selects what is read or
 * written and must not be null.
 */
public interface PropertyAccessor<T, V> {
    /**
     * Returns a property value.
     *
     * @param receiver property receiver
     * @param property property reference
     */
    V getValue(T receiver, @NotNull ValueReference<?> property);

    /**
     * Sets a property value.
     *
     * @param receiver property receiver
     * @param property property reference
     * @param value    value
     */
    void setValue(T receiver, @NotNull ValueReference<?> property, V value);
}
