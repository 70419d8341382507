/*
 * Recycles PoolItem objects. acquire takes a pooled one or calls the subclass's create, and
 * release keeps at most 20 and drops the extras.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool2<T extends PoolItem> {
    public final Queue<T> pool = new ArrayDeque<>(20);

    public T acquire() {
        T object = this.pool.poll();
        if (object == null) {
            object = this.create();
        }
        return object;
    }

    public abstract T create();

    public void release(T instance) {
        if (this.pool.size() < 20) {
            this.pool.offer(instance);
        }
    }
}
