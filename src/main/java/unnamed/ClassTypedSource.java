/*
 * Abstract typed base that hands its target class to ClassTypedBase; the second constructor
 * accepts a wildcard class through an unchecked cast.
 */
package unnamed;

public abstract class ClassTypedSource<T> extends ClassTypedBase<T> {
    public ClassTypedSource(Class<T> targetClass) {
        super(targetClass);
    }

    @SuppressWarnings("unchecked")
    public ClassTypedSource(Class<?> targetClass, boolean flag) {
        super((Class<T>) targetClass);
    }
}
