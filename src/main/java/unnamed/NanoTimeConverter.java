/*
 * Reads the monotonic clock in nanoseconds and truncates to milliseconds, so 1,999,999 ns gives 1.
 */
package unnamed;

import com.facebook.common.internal.DoNotStrip;
import com.facebook.common.time.MonotonicNanoClock;

import java.util.concurrent.TimeUnit;

public final class NanoTimeConverter {

    @DoNotStrip
    public static long nowMillis(MonotonicNanoClock clock) {
        return TimeUnit.NANOSECONDS.toMillis(clock.nowNanos());
    }
}
