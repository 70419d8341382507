package unnamed;

import java.util.ArrayDeque;

/**
 * A pool of reusable objects: recycle hands one back, obtain takes the most recently returned
 * one, or gives null when the pool is empty so the caller creates a new one.
 */
public class RecyclePool<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public T obtain() {
        return items.pollLast();
    }

    public void recycle(T item) {
        if (item != null && !items.contains(item)) {
            items.addLast(item);
        }
    }
}
