/*
 * Pool contract: acquire hands out a Poolable T, release takes one back.
 */
package unnamed;

public interface ObjectPool3<T extends Poolable<T>> {
    T acquire();

    void release(T t);
}
