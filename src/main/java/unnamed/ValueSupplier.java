package unnamed;

/**
 * A {@link ValueReference} that is also a {@link Supplier2}.
 *
 * @param <V> the value type.
 */
public interface ValueSupplier<V> extends ValueReference<V>, Supplier2<V> {

    /**
     * Returns the value of the reference.
     */
    V get();
}
