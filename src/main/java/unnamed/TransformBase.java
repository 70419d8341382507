package unnamed;

/**
 * Keeps the upstream source that subclasses read from and transform.
 */
public abstract class TransformBase<T, U> extends sl3<U> {
    public final vm3<T> upstream;

    public TransformBase(vm3<T> source) {
        this.upstream = source;
    }
}
