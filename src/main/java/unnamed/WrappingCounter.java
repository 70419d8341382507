/*
 * Counter shared across threads that counts up to Integer.MAX_VALUE and then restarts at 0.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

public class WrappingCounter {
    @NonNull
    public AtomicInteger counter = new AtomicInteger();

    // Wraps back to zero instead of overflowing.
    public void increment() {
        int current;
        int next;
        // The loop retries when another thread changes the value between get and compareAndSet, so
        // no increment is lost.
        do {
            current = counter.get();
            // For example, 2147483647 becomes 0 and 5 becomes 6.
            next = current == Integer.MAX_VALUE ? 0 : current + 1;
        } while (!counter.compareAndSet(current, next));
    }

    public int getCount() {
        return counter.get();
    }
}
