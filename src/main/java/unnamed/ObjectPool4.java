package unnamed;

import java.util.ArrayDeque;

/**
 * A bounded pool of reusable objects. acquire hands out an idle object, or a new one when none
 * is idle; release takes it back, keeping at most maxIdle idle objects and destroying the rest.
 * Safe to use from several threads.
 */
public class ObjectPool4<T> {
    private final PoolLifecycle<T> lifecycle;
    private final int maxIdle;
    private final ArrayDeque<T> idle = new ArrayDeque<>();

    /**
     * initialSize objects are created at once.
     */
    public ObjectPool4(PoolLifecycle<T> lifecycle, int maxIdle, int initialSize) {
        this.lifecycle = lifecycle;
        this.maxIdle = maxIdle;
        preload(initialSize);
    }

    public T acquire() {
        T object;
        synchronized (idle) {
            object = idle.pollFirst();
        }
        if (object == null) {
            object = lifecycle.create();
        }
        return lifecycle.onAcquire(object);
    }

    public void release(T object) {
        if (object == null) {
            return;
        }
        T reset = lifecycle.onRelease(object);
        boolean kept = false;
        synchronized (idle) {
            if (reset != null && idle.size() < maxIdle && !idle.contains(reset)) {
                idle.addLast(reset);
                kept = true;
            }
        }
        if (!kept && reset != null) {
            lifecycle.onDestroy(reset);
        }
    }

    /**
     * Creates idle objects until count are idle, within maxIdle.
     */
    public void preload(int count) {
        int target = Math.min(count, maxIdle);
        while (true) {
            synchronized (idle) {
                if (idle.size() >= target) {
                    return;
                }
            }
            T object = lifecycle.create();
            synchronized (idle) {
                idle.addLast(object);
            }
        }
    }

    /**
     * Destroys every idle object.
     */
    public void clear() {
        while (true) {
            T object;
            synchronized (idle) {
                object = idle.pollFirst();
            }
            if (object == null) {
                return;
            }
            lifecycle.onDestroy(object);
        }
    }
}
