/*
 * Exercises ObjectPool4 with StringBuilders through a PoolLifecycle that logs each create and
 * destroy into the shared events list and empties a builder when it is released. The tests cover
 * reuse of a released object, destruction once the idle limit is full, clear destroying idle
 * objects, and preload stopping at the idle limit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObjectPool4Test {
    /**
     * A fresh log for each test, since JUnit builds a new instance of the class for every test
     * method.
     */
    private final List<String> events = new ArrayList<>();

    private ObjectPool4<StringBuilder> pool(int maxIdle) {
        return new ObjectPool4<>(new PoolLifecycle<StringBuilder>() {
            @Override
            public StringBuilder create() {
                events.add("create");
                return new StringBuilder();
            }

            @Override
            public StringBuilder onAcquire(StringBuilder object) {
                return object;
            }

            @Override
            public StringBuilder onRelease(StringBuilder object) {
                object.setLength(0);
                return object;
            }

            @Override
            public void onDestroy(StringBuilder object) {
                events.add("destroy");
            }
        }, maxIdle, 0);
    }

    @Test
    public void releasedObjectIsHandedOutAgainReset() {
        ObjectPool4<StringBuilder> pool = pool(2);
        StringBuilder first = pool.acquire();
        first.append("x");
        pool.release(first);
        StringBuilder again = pool.acquire();
        assertSame(first, again);
        assertEquals(0, again.length());
        // Only one create event, because the second acquire reused the released builder.
        assertEquals(1, events.size());
    }

    @Test
    public void releaseBeyondMaxIdleDestroysAndClearDestroysIdle() {
        ObjectPool4<StringBuilder> pool = pool(1);
        StringBuilder a = pool.acquire();
        StringBuilder b = pool.acquire();
        pool.release(a);
        // With maxIdle 1, a stays idle and b finds the pool full, so b is destroyed at once; clear
        // then destroys a, which makes two destroys.
        pool.release(b);
        assertEquals("destroy", events.get(events.size() - 1));
        pool.clear();
        assertEquals(2, events.stream().filter("destroy"::equals).count());
    }

    @Test
    public void preloadStopsAtMaxIdle() {
        ObjectPool4<StringBuilder> pool = pool(3);
        pool.preload(5);
        assertEquals(3, events.size());
    }
}
