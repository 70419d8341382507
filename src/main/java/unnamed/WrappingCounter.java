package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

public class WrappingCounter {
    @NonNull
    public AtomicInteger counter = new AtomicInteger();

    // Wraps back to zero instead of overflowing.
    public void increment() {
        if (counter.get() == Integer.MAX_VALUE) {
            counter.set(0);
        } else {
            counter.addAndGet(1);
        }
    }

    public int getCount() {
        return counter.get();
    }
}
