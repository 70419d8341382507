/*
 * Hands out values by size, takes them back through release, and trims memory when asked.
 */
package unnamed;

import com.facebook.common.memory.MemoryTrimmable;

public interface ReusablePool<V> extends Releasable<V>, MemoryTrimmable {
    V get(int size);

    @Override
    void release(V value);
}
