/*
 * A Lock2 whose lock and unlock do nothing; INSTANCE is the shared instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NoOpLock implements Lock2 {
    @NotNull
    public static final NoOpLock INSTANCE = new NoOpLock();

    @Override // unnamed.Lock2
    public void lock() {
    }

    @Override // unnamed.Lock2
    public void unlock() {
    }
}
