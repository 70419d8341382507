package unnamed;

/**
 * A supplier that can also report whether it has nothing to supply.
 */
public interface EmptyCheckable<T> extends Supplier2<T> {
    boolean isEmpty();
}
